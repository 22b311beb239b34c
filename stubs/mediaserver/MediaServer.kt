// Stand-in for the Imgur, Streamable, Gfycat and Redgifs servers (ktor-server-cio on localhost), from media.json.
package mediaserver

import com.squareup.moshi.Moshi
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.origin
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the media records of [dataFile] in memory, answers the API calls of the four hosts from
 * them and serves the media files. Redgifs calls need a temporary token it issued, valid for
 * [tokenLifetimeMillis].
 */
class MediaServer(
    dataFile: File = File("stubs/mediaserver/media.json"),
    private val tokenLifetimeMillis: Long = 24 * 3600 * 1000L
) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val data = json.fromJson(dataFile.readText()) as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private val files = data["files"] as Map<String, Map<String, String>>

    /** Records of one service by id. */
    @Suppress("UNCHECKED_CAST")
    private fun records(service: String): Map<String, Map<String, Any?>> =
        (data[service] as List<Map<String, Any?>>).associateBy { it["id"] as String }

    private val imgur = records("imgur")
    private val streamable = records("streamable")
    private val gfycat = records("gfycat")
    private val redgifs = records("redgifs")

    /** Issued Redgifs tokens and when each expires. */
    private val tokens = ConcurrentHashMap<String, Long>()

    private var server: EmbeddedServer<*, *>? = null

    /** Base URL ("http://127.0.0.1:port/") once started. */
    lateinit var baseUrl: String
        private set

    /** Starts on [port] (0 picks a free one) and returns the base URL. */
    fun start(port: Int = 0): String {
        val engine = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            routing {
                get("/ajaxalbums/getimages/{id}/hit.json") { imgurAlbum(call.parameters["id"]!!) }
                get("/videos/{id}") { streamableVideo(call.parameters["id"]!!) }
                get("/v1/gfycats/{id}") { gfycatItem(call.parameters["id"]!!) }
                get("/v2/auth/temporary") { redgifsToken() }
                get("/v2/gifs/{id}") { redgifsGif(call.parameters["id"]!!) }
                get("/{file}") { mediaFile(call.parameters["file"]!!) }
            }
        }.start(wait = false)
        server = engine
        val actual = runBlocking { engine.engine.resolvedConnectors().first().port }
        baseUrl = "http://127.0.0.1:$actual/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0, 0)
        server = null
    }

    /**
     * Every media URL points at this server's own root, where the real services serve media from
     * separate media hosts.
     */
    private fun url(file: Any?) = baseUrl + file

    private suspend fun RoutingContext.respondJson(body: Any?, status: HttpStatusCode = HttpStatusCode.OK) =
        call.respondText(json.toJson(body), ContentType.Application.Json, status)

    /** Imgur answers an unknown album with 200 and "data": [] instead of an object. */
    private suspend fun RoutingContext.imgurAlbum(id: String) {
        @Suppress("UNCHECKED_CAST")
        val images = (imgur[id]?.get("images") as List<String>?)?.map {
            mapOf("hash" to it.substringBeforeLast('.'), "ext" to "." + it.substringAfterLast('.'))
        }
        val album = if (images == null) emptyList<Any>() else mapOf("count" to images.size, "images" to images)
        respondJson(mapOf("data" to album, "success" to true, "status" to 200))
    }

    private suspend fun RoutingContext.streamableVideo(id: String) {
        val record = streamable[id] ?: return respondJson(mapOf("message" to "Video not found"), HttpStatusCode.NotFound)
        @Suppress("UNCHECKED_CAST")
        val formats = (record["files"] as Map<String, String>).mapValues { (_, file) -> mapOf("url" to url(file)) }
        respondJson(mapOf("status" to 2, "files" to formats))
    }

    private suspend fun RoutingContext.gfycatItem(id: String) {
        val record = gfycat[id.lowercase()]
            ?: return respondJson(mapOf("errorMessage" to "Gfycat $id not found"), HttpStatusCode.NotFound)
        respondJson(mapOf("gfyItem" to mapOf("gfyId" to id, "mp4Url" to url(record["mp4"]), "posterUrl" to url(record["poster"]))))
    }

    private suspend fun RoutingContext.redgifsToken() {
        val now = System.currentTimeMillis()
        tokens.entries.removeIf { it.value < now }
        // Tokens are random UUIDs held only in this process's memory, unlike Redgifs, whose
        // temporary tokens are signed JWTs; a restart forgets them all.
        val token = UUID.randomUUID().toString()
        tokens[token] = now + tokenLifetimeMillis
        respondJson(mapOf("token" to token, "addr" to call.request.origin.remoteHost,
            "agent" to (call.request.headers["User-Agent"] ?: ""), "rtfm" to "temporary token for this client"))
    }

    private suspend fun RoutingContext.redgifsGif(id: String) {
        val token = call.request.headers["Authorization"]?.removePrefix("Bearer ")
        val expires = token?.let { tokens[it] }
        if (expires == null || expires < System.currentTimeMillis())
            return respondJson(mapOf("error" to mapOf("code" to "Unauthorized")), HttpStatusCode.Unauthorized)
        val r = redgifs[id.lowercase()]
            ?: return respondJson(mapOf("error" to mapOf("code" to "NotFound", "message" to "gif $id")), HttpStatusCode.NotFound)
        val urls = listOf("poster", "thumbnail", "hd", "sd").associateWith { url(r[it]) }
        respondJson(mapOf("gif" to mapOf("id" to id, "createDate" to r["createDate"], "hasAudio" to r["hasAudio"],
            "width" to r["width"], "height" to r["height"], "duration" to r["duration"], "urls" to urls)))
    }

    private suspend fun RoutingContext.mediaFile(name: String) {
        val file = files[name] ?: return call.respondText("Not found", status = HttpStatusCode.NotFound)
        // The body is the UTF-8 bytes of the record's text content, not a stored media file as the
        // real hosts send.
        call.respondBytes(file.getValue("content").toByteArray(), ContentType.parse(file.getValue("type")))
    }
}

/** Runs the stand-in for tries: point NetworkSettings.mediaHost (-Dunreddit.media.host) at the printed URL. */
fun main(args: Array<String>) {
    val server = MediaServer()
    println(server.start(args.firstOrNull()?.toInt() ?: 0))
    Thread.currentThread().join()
}
