package app.result;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mb.d0_2;
import mb.l_2;

import me.o_2;

import nb.s_2;

import oe.b0_2;
import oe.e0_2;

/**
 * Coroutine body that replaces each {name} placeholder in the template with the value mapped from
 * parts.
 */
public final class ResolveContinuation extends sb.h_2 implements yb.c_2 {
    public final l_2[] parts;
    public final PlaceholderResolver resolver;
    public final String template;

    public ResolveContinuation(l_2[] parts, PlaceholderResolver resolver, String template, qb.d_2 completion) {
        super(2, completion);
        this.parts = parts;
        this.resolver = resolver;
        this.template = template;
    }

    @Override
    public final Object k(Object placeholders, Object continuation) {
        qb.d_2 continuation2 = (qb.d_2) continuation;
        // A fresh instance is created before resuming, so this object's fields are never changed
        // by a run.
        return ((ResolveContinuation) u((b0_2) placeholders, continuation2)).x(d0_2.a);
    }

    @Override
    public final qb.d_2 u(Object placeholders, qb.d_2 completion) {
        PlaceholderResolver resolver = this.resolver;
        String template = this.template;
        return new ResolveContinuation(this.parts, resolver, template, completion);
    }

    @Override
    public final Object x(Object payload) {
        rb.a_2 coroutineState = rb.a_2.COROUTINE_SUSPENDED;
        e0_2.h1(payload);
        l_2[] placeholders = this.parts;
        ib.c_2.N(placeholders, "<this>");
        int size = placeholders.length;
        Map map;
        // Zero or one part uses a shared or single-entry map; larger arrays fill an
        // insertion-ordered map, where a later duplicate key wins.
        if (size == 0) {
            map = s_2.x;
        } else if (size != 1) {
            LinkedHashMap map2 = new LinkedHashMap(e0_2.H0(placeholders.length));
            nb.l_2.O1(map2, placeholders);
            map = map2;
        } else {
            map = e0_2.I0(placeholders[0]);
        }
        me.h_2 regex = this.resolver.placeholderPattern;
        String template = this.template;
        Iterator iterator = me.h_2.a(regex, template).iterator();
        while (iterator.hasNext()) {
            me.d_2 match = (me.d_2) iterator.next();
            me.e_2 groups = (me.e_2) ((me.f_2) match).a();
            String fullMatch = (String) groups.get(0);
            String key = (String) groups.get(1);
            // An unknown placeholder is left as written, so "{x}" stays "{x}" when x has no value.
            String value = (String) map.get(key);
            if (value == null) {
                value = fullMatch;
            }
            // Replaces every occurrence of this placeholder in the current template; matches come
            // from the original text, so substituted values are not scanned again.
            template = o_2.W1(template, fullMatch, value);
        }
        return template;
    }
}
