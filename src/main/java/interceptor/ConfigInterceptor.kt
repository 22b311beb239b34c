package interceptor

import app.result.SafeUrl
import config.ClientConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the configured host: scheme, host and port are taken from it, and its path
 * is put before the request's own path.
 */
class ConfigInterceptor(private val configuration: ClientConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When the host gives no URI, the request goes out unchanged.
        val base = SafeUrl(configuration.host).uri ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(base.encodedPath.trimEnd('/') + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
