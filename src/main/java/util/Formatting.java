package util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formatting helpers of the bindings.
 */
public final class Formatting {
    /**
     * The time (epoch milliseconds) relative to now, e.g. "5 min. ago"; abbreviated when asked.
     */
    public static String formatTime(Context context, long time, boolean abbreviated) {
        // Nothing finer than a minute is shown, so a time a few seconds old reads as zero minutes.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                abbreviated ? DateUtils.FORMAT_ABBREV_RELATIVE : 0).toString();
    }

    /**
     * A count as the screens show it; abbreviated when asked, e.g. 1.2k for 1234 and 3.4M for 3400000.
     */
    public static String formatCount(Context context, long count, boolean abbreviated) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that count falls below 1000 and prints in
        // full.
        long size = Math.abs(count);
        if (!abbreviated || size < 1000) {
            return String.valueOf(count);
        }
        // One decimal in the default locale: -1234 gives -1.2k and 3400000 gives 3.4M.
        return size < 1_000_000 ? String.format("%.1fk", count / 1000.0) : String.format("%.1fM", count / 1_000_000.0);
    }
}
