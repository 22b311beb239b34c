package app.result;

import ef.t_2;

import mb.m_2;

/**
 * Holds the parsed URL, or null when the input is null.
 */
public final class SafeUrl {

    public final t_2 uri;
    public static final me.h_2 HTTP_PATTERN = new me.h_2("https?://.+");

    public SafeUrl(String url) {
        t_2 parsed = null;
        if (url != null) {
            StringBuilder sb = new StringBuilder();
            if (!HTTP_PATTERN.b(url)) {
                sb.append("https://");
            }
            sb.append(url);
            char[] chars = t_2.k;
            String str = sb.toString();
            ib.c_2.M(str, "toString(...)");
            parsed = m_2.k(str);
        }
        uri = parsed;
    }
}
