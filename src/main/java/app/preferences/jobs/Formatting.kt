package app.preferences.jobs

import android.text.format.DateUtils
import com.galravan.unreddit.R

/** ListPreference entry values are strings. */
fun Int.asString(): String = toString()

/** The string resource telling how long ago this time (ms) was; 0 means never. */
fun Long.asAgo(): Int {
    if (this == 0L) return R.string.pref_ago_never
    // A time in the future gives a negative elapsed and reads as now.
    val elapsed = System.currentTimeMillis() - this
    return when {
        elapsed < DateUtils.MINUTE_IN_MILLIS -> R.string.pref_ago_now
        // For example, a time 90 000 ms ago is past a minute but under an hour, so it gives
        // pref_ago_hour.
        elapsed < DateUtils.HOUR_IN_MILLIS -> R.string.pref_ago_hour
        elapsed < DateUtils.DAY_IN_MILLIS -> R.string.pref_ago_day
        else -> R.string.pref_ago_older
    }
}
