package app.result;

import mb.l_2;

import oe.y_2;

/**
 * Resolves {word} placeholders in templates on the given dispatcher source.
 */
public final class PlaceholderResolver {
    public final me.h_2 placeholderPattern;
    public final y_2 source;

    public PlaceholderResolver(y_2 source) {
        this.source = source;
        // Group 1 captures the name between the braces, e.g. "{id}" gives "id".
        this.placeholderPattern = new me.h_2("\\{(\\w+)\\}");
    }

    public final Object resolve(String template, l_2[] parts, sb.c_2 continuation) {
        ResolveContinuation coroutine = new ResolveContinuation(parts, this, template, null);
        // The coroutine runs on source and resumes the caller's continuation with the resolved
        // string.
        return f.b_2.V0(continuation, this.source, coroutine);
    }
}
