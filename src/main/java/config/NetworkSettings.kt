package config

import java.util.concurrent.TimeUnit

/**
 * Network settings read by the singleton providers: one timeout for every remote API, and an
 * optional local base that replaces the fixed media hosts (for tries and tests on this machine).
 */
object NetworkSettings {

    @JvmField
    var timeout: Pair<Long, TimeUnit> = Pair(30L, TimeUnit.SECONDS)

    /** For example "http://127.0.0.1:8080/"; null keeps the fixed hosts. */
    @JvmField
    var mediaHost: String? = System.getProperty("unreddit.media.host")

    /** Returns [url] with its scheme and host replaced by [mediaHost] when that is set. */
    @JvmStatic
    fun mediaUrl(url: String): String {
        val host = mediaHost ?: return url
        return host.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
    }
}
