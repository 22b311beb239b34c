package app.preferences.jobs

import com.galravan.unreddit.R

/** ListPreference entry values are strings. */
fun Int.asString(): String = toString()

/** The string resource telling how long ago this time (ms) was; 0 means never. */
fun Long.asAgo(): Int {
    if (this == 0L) return R.string.pref_ago_never
    val elapsed = System.currentTimeMillis() - this
    return when {
        elapsed < 60_000L -> R.string.pref_ago_now
        elapsed < 3_600_000L -> R.string.pref_ago_hour
        elapsed < 86_400_000L -> R.string.pref_ago_day
        else -> R.string.pref_ago_older
    }
}
