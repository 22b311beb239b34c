/*
 * A coroutine body that fills placeholders in a template string from key/value pairs. invoke
 * builds a fresh copy through create, then runs invokeSuspend, which finishes at once without
 * suspending. invokeSuspend turns the pairs into a map and scans the template with the resolver's
 * placeholderPattern. It swaps each matched placeholder for its mapped value, or leaves it as it
 * is when its key is missing.
 */
package app.result;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class ResolveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Pair[] parts;
    public final PlaceholderResolver resolver;
    public final String template;

    public ResolveContinuation(Pair[] parts, PlaceholderResolver resolver, String template, Continuation completion) {
        super(2, completion);
        this.parts = parts;
        this.resolver = resolver;
        this.template = template;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResolveContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ResolveContinuation(this.parts, this.resolver, this.template, completion);
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        ResultKt.throwOnFailure(payload);
        Pair[] placeholders = this.parts;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeholders, "<this>");
        // The map type depends on the pair count: zero pairs give an empty map, one gives a
        // singleton map, and more give an insertion-ordered LinkedHashMap. When a key repeats, the
        // later pair wins.
        int size = placeholders.length;
        Map map;
        if (size == 0) {
            map = MapsKt.emptyMap();
        } else if (size != 1) {
            LinkedHashMap orderedMap = new LinkedHashMap(MapsKt.mapCapacity(placeholders.length));
            MapsKt.putAll(orderedMap, placeholders);
            map = orderedMap;
        } else {
            map = MapsKt.mapOf(placeholders[0]);
        }
        Regex regex = this.resolver.placeholderPattern;
        String template = this.template;
        // findAll scans the original template, so the matches do not change as the local string is
        // rewritten below.
        Iterator iterator = regex.findAll(template, 0).iterator();
        while (iterator.hasNext()) {
            MatchResult match = (MatchResult) iterator.next();
            java.util.List groups = match.getGroupValues();
            String fullMatch = (String) groups.get(0);
            // Group 1 is read as the key, so the pattern must define at least one capture group.
            String key = (String) groups.get(1);
            String value = (String) map.get(key);
            if (value == null) {
                value = fullMatch;
            }
            // replace swaps every copy of the match at once. A placeholder that appears twice is
            // done on its first match, and the second match finds nothing left to change. An
            // inserted value that contains a later placeholder's text is also replaced.
            template = template.replace(fullMatch, value);
        }
        return template;
    }
}
