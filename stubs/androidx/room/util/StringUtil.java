// Stand-in for androidx.room's runtime (not served): placeholders for an IN (...) list.
package androidx.room.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
