package definitions

import app.api.StealthApi
import app.result.TimeValue
import com.squareup.moshi.Moshi
import config.ClientConfig
import converter.JsonConverter
import di.modules.ServiceDefinitions
import interceptor.ConfigInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * The forum API client's definitions: its Moshi, content converter, OkHttp client with the config
 * interceptor, the Ktor client and StealthApi, all under the "stealth" name.
 */
object NetworkDefinitions {
    private val stealth = named("stealth")

    fun declare(module: Module) {
        // This one is unnamed, unlike the rest, and is built with no host.
        module.single { ClientConfig(TimeValue(30L, TimeUnit.SECONDS)) }
        // Each type is registered once under "stealth", and Koin tells them apart by type. The
        // index picks what ServiceDefinitions builds; the cast must match it, or resolving throws
        // ClassCastException.
        module.single(stealth) { ServiceDefinitions(this@NetworkDefinitions, 0).invoke(this, it) as Moshi }
        module.single(stealth) { ServiceDefinitions(this@NetworkDefinitions, 1).invoke(this, it) as JsonConverter }
        module.single(stealth) { ServiceDefinitions(this@NetworkDefinitions, 2).invoke(this, it) as ConfigInterceptor }
        module.single(stealth) { ServiceDefinitions(this@NetworkDefinitions, 3).invoke(this, it) as OkHttpClient }
        module.single(stealth) { ServiceDefinitions(this@NetworkDefinitions, 4).invoke(this, it) as HttpClient }
        module.single(stealth) { ServiceDefinitions(this@NetworkDefinitions, 5).invoke(this, it) as StealthApi }
    }

    /**
     * The Ktor client on the given OkHttp client, reading and writing JSON with [converter]; a
     * non-2xx answer throws (expectSuccess).
     */
    fun createClient(configuration: ClientConfig, converter: JsonConverter, httpClient: OkHttpClient): HttpClient =
        HttpClient(OkHttp) {
            // Reuses the given OkHttp client as it is, so its interceptors and timeouts apply to
            // every Ktor call.
            engine { preconfigured = httpClient }
            install(ContentNegotiation) { register(ContentType.Application.Json, converter) }
            // A 4xx or 5xx answer throws a ResponseException, which callers must catch.
            expectSuccess = true
        }
}
