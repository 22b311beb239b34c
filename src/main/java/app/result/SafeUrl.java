package app.result;

import okhttp3.HttpUrl;

import kotlin.text.Regex;

/**
 * Holds the parsed URL, or null when the input is null.
 */
public final class SafeUrl {

    public final HttpUrl uri;
    public static final Regex HTTP_PATTERN = new Regex("https?://.+");

    public SafeUrl(String url) {
        HttpUrl parsed = null;
        if (url != null) {
            StringBuilder sb = new StringBuilder();
            if (!HTTP_PATTERN.matches(url)) {
                sb.append("https://");
            }
            sb.append(url);
            String fullUrl = sb.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullUrl, "toString(...)");
            parsed = HttpUrl.parse(fullUrl);
        }
        uri = parsed;
    }
}
