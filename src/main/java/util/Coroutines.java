package util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formatting helpers of the bindings.
 */
public final class Coroutines {
    /**
     * The time (epoch milliseconds) relative to now, e.g. "5 min. ago"; abbreviated when asked.
     */
    public static String formatTime(Context context, long time, boolean abbreviated) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                abbreviated ? DateUtils.FORMAT_ABBREV_RELATIVE : 0).toString();
    }
}
