// Stand-in for the forum (Stealth) API server: an in-memory forum loaded from forum.json, served on localhost.
package stealthserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking

private typealias Item = Map<String, Any?>

/** An answer of the API with a non-2xx status, sent as {"code", "message"}. */
class ApiError(val code: Int, message: String) : Exception(message)

/**
 * Serves GET v1/community/{c}[/info], v1/post/{id}, v1/user/{u}[/info], v1/search and POST v1/feed,
 * v1/more from the communities, users, posts and comments of [dataFile]: filtered by service,
 * community, user and query, sorted, and paged with an opaque cursor.
 */
class StealthServer(private val dataFile: File = File("stubs/stealthserver/forum.json")) {
    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter<Any?>(Any::class.java)
    private val data: Map<String, List<Item>> = load()
    private val posts get() = data.getValue("posts")
    private val comments get() = data.getValue("comments")
    private var server: EmbeddedServer<*, *>? = null

    /** Starts on a free port of 127.0.0.1 (or [port]) and returns the port. */
    fun start(port: Int = 0): Int {
        val started = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            routing {
                get("/v1/community/{community}") { answer(call) { community(call) } }
                get("/v1/community/{community}/info") { answer(call) { findCommunity(call) } }
                post("/v1/feed") { answer(call) { feed(call.receiveText()) } }
                get("/v1/post/{post}") { answer(call) { post(call) } }
                post("/v1/more") { answer(call) { more(call.receiveText()) } }
                get("/v1/user/{user}") { answer(call) { user(call) } }
                get("/v1/user/{user}/info") { answer(call) { findUser(call) } }
                get("/v1/search") { answer(call) { search(call) } }
            }
        }.start(wait = false)
        server = started
        return runBlocking { started.engine.resolvedConnectors().first().port }
    }

    fun stop() {
        server?.stop(100, 1000)
        server = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(): Map<String, List<Item>> {
        val root = json.fromJson(dataFile.readText()) as Map<String, List<Item>>
        return root.mapValues { (_, items) -> items.map { whole(it) as Item } }
    }

    /** Moshi reads every number as a double: whole ones are kept as longs. */
    private fun whole(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0) value.toLong() else value
        is Map<*, *> -> value.mapValues { whole(it.value) }
        is List<*> -> value.map { whole(it) }
        else -> value
    }

    private suspend fun answer(call: ApplicationCall, block: suspend () -> Any?) {
        val (status, body) = try {
            HttpStatusCode.OK to block()
        } catch (e: ApiError) {
            HttpStatusCode.fromValue(e.code) to mapOf("code" to e.code, "message" to e.message)
        }
        call.respondText(json.toJson(body), ContentType.Application.Json, status)
    }

    // Services and filters

    private fun service(call: ApplicationCall): Item {
        val type = call.request.queryParameters["service"] ?: throw ApiError(400, "Missing service")
        return mapOf("type" to type, "instance" to call.request.queryParameters["instance"])
    }

    private fun Item.inService(service: Item): Boolean {
        val own = this["service"] as Item
        val instance = service["instance"]
        return own["type"] == service["type"] && (instance == null || own["instance"] == null || own["instance"] == instance)
    }

    private fun findCommunity(call: ApplicationCall): Item {
        val name = call.parameters["community"]!!
        val service = service(call)
        return data.getValue("communities").firstOrNull { it["name"] == name && it.inService(service) }
            ?: throw ApiError(404, "Community $name not found")
    }

    private fun findUser(call: ApplicationCall): Item {
        val name = call.parameters["user"]!!
        val service = service(call)
        return data.getValue("users").firstOrNull { it["name"] == name && it.inService(service) }
            ?: throw ApiError(404, "User $name not found")
    }

    private fun postable(post: Item): Item =
        post + mapOf("type" to "post", "commentCount" to comments.count { it["postId"] == post["id"] })

    private fun sorted(items: List<Item>, sort: String?, order: String?, time: String?): List<Item> {
        val range = mapOf("hour" to 3600L, "day" to 86400L, "week" to 604800L, "month" to 2592000L, "year" to 31536000L)
        val since = range[time]?.let { System.currentTimeMillis() / 1000 - it } ?: Long.MIN_VALUE
        val newest = items.maxOfOrNull { it["created"] as Long } ?: 0L
        val key: (Item) -> Double = when (sort) {
            "new" -> { it -> (it["created"] as Long).toDouble() }
            "top" -> { it -> (it["score"] as Long).toDouble() }
            "comments" -> { it -> ((it["commentCount"] as? Number) ?: 0).toDouble() }
            null, "trending", "relevance" -> { it -> (it["score"] as Long) / (1.0 + (newest - it["created"] as Long) / 3600.0) }
            else -> throw ApiError(400, "Unknown sort $sort")
        }
        val ascending = items.filter { it["created"] as Long >= since }.sortedBy(key)
        return when (order) {
            "asc" -> ascending
            null, "desc" -> ascending.reversed()
            else -> throw ApiError(400, "Unknown order $order")
        }
    }

    /** One page from the offset the cursor holds, and the cursor of the next page (null on the last). */
    private fun <T> page(items: List<T>, limit: String?, after: String?): Pair<List<T>, String?> {
        val size = limit?.toIntOrNull()?.takeIf { it > 0 } ?: 25
        val from = after?.let {
            runCatching { String(Base64.getUrlDecoder().decode(it)).removePrefix("offset:").toInt() }.getOrNull()
                ?: throw ApiError(400, "Bad cursor")
        } ?: 0
        val end = minOf(items.size, from + size)
        val next = if (end < items.size) Base64.getUrlEncoder().encodeToString("offset:$end".toByteArray()) else null
        return items.subList(minOf(from, end), end) to next
    }

    private fun feedOf(items: List<Item>, service: Item, call: ApplicationCall): Item {
        val query = call.request.queryParameters
        val sorted = sorted(items, query["sort"], query["order"], query["time"])
        val (page, next) = page(sorted, query["limit"], query["after"])
        return mapOf("items" to page, "after" to listOfNotNull(next?.let { mapOf("service" to service, "key" to it) }))
    }

    // Endpoints

    private fun community(call: ApplicationCall): Item {
        val info = findCommunity(call)
        val items = posts.filter { it["community"] == info["name"] && it.inService(info["service"] as Item) }.map(::postable)
        return mapOf("info" to info, "feed" to feedOf(items, info["service"] as Item, call))
    }

    @Suppress("UNCHECKED_CAST")
    private fun feed(body: String): Item {
        val request = json.fromJson(body) as Item
        val afters = (request["after"] as List<Item>?).orEmpty()
        val items = mutableListOf<Item>()
        val next = mutableListOf<Item>()
        for (serviceRequest in request["services"] as List<Item>) {
            val service = serviceRequest["service"] as Item
            val key = afters.firstOrNull { it["service"] == service }?.get("key")?.toString()
            // Once paging has begun, a service without a cursor has no pages left.
            if (afters.isNotEmpty() && key == null) continue
            val names = serviceRequest["communities"] as List<String>
            val own = posts.filter { it["community"] in names && it.inService(service) }.map(::postable)
            val sorted = sorted(own, request["sort"] as String?, request["order"] as String?, request["time"] as String?)
            val (page, after) = page(sorted, null, key)
            items += page
            after?.let { next += mapOf("service" to service, "key" to it) }
        }
        return mapOf("items" to items, "after" to next)
    }

    private fun commentable(comment: Item, depth: Int): Item {
        val post = posts.first { it["id"] == comment["postId"] }
        val children = comments.filter { it["parentId"] == comment["id"] }.sortedByDescending { it["score"] as Long }
        val shown = children.take(MAX_REPLIES).map { commentable(it, depth + 1) }
        val rest = children.drop(MAX_REPLIES)
        val replies = if (rest.isEmpty()) shown else shown + more(comment["service"] as Item, comment["id"] as String, post["id"] as String, rest, depth + 1)
        return comment - "parentId" + mapOf(
            "type" to "comment", "community" to post["community"], "refLink" to "${post["refLink"]}#${comment["id"]}",
            "submitter" to (comment["author"] == post["author"]), "depth" to depth, "replies" to replies,
            "postAuthor" to post["author"], "postTitle" to post["title"], "postRefLink" to post["refLink"],
        )
    }

    private fun more(service: Item, parentId: String, postId: String, rest: List<Item>, depth: Int): Item = mapOf(
        "type" to "more", "service" to service, "id" to "more_$parentId", "count" to rest.size,
        "content" to rest.map { it["id"] }, "parentId" to parentId, "parentLinkId" to postId, "depth" to depth,
    )

    private fun post(call: ApplicationCall): Item {
        val id = call.parameters["post"]!!
        val service = service(call)
        val post = posts.firstOrNull { it["id"] == id && it.inService(service) } ?: throw ApiError(404, "Post $id not found")
        val query = call.request.queryParameters
        val top = comments.filter { it["postId"] == id && it["parentId"] == null }
        val sorted = sorted(top, query["sort"] ?: "top", query["order"], null)
        val (page, next) = page(sorted, query["limit"], query["after"])
        val replies = mapOf(
            "items" to page.map { commentable(it, 0) },
            "after" to listOfNotNull(next?.let { mapOf("service" to post["service"], "key" to it) }),
        )
        return mapOf("post" to postable(post), "replies" to replies)
    }

    @Suppress("UNCHECKED_CAST")
    private fun more(body: String): List<Item> {
        val appendable = json.fromJson(body) as Item
        val ids = appendable["content"] as? List<String> ?: throw ApiError(400, "Missing content")
        val depth = (appendable["depth"] as? Number)?.toInt() ?: 0
        return ids.mapNotNull { id -> comments.firstOrNull { it["id"] == id } }.map { commentable(it, depth) }
    }

    private fun user(call: ApplicationCall): Item {
        val info = findUser(call)
        val service = info["service"] as Item
        val items = when (call.request.queryParameters["type"]) {
            null, "posts" -> posts.filter { it["author"] == info["name"] && it.inService(service) }.map(::postable)
            "comments" -> comments.filter { it["author"] == info["name"] && it.inService(service) }.map { commentable(it, 0) }
            else -> throw ApiError(400, "Unknown user content type")
        }
        return mapOf("info" to info, "feed" to feedOf(items, service, call))
    }

    private fun search(call: ApplicationCall): Item {
        val query = call.request.queryParameters
        val q = query["q"] ?: throw ApiError(400, "Missing query")
        val service = service(call)
        fun String?.hit() = this != null && contains(q, ignoreCase = true)
        val type = query["type"] ?: "feedable"
        val results = when (type) {
            "community" -> data.getValue("communities").filter { it.inService(service) && ((it["name"] as String?).hit() || (it["title"] as String?).hit()) }
                .sortedByDescending { (if (query["sort"] == "new") it["created"] else it["members"]) as Long? ?: 0L }
            "user" -> data.getValue("users").filter { it.inService(service) && (it["name"] as String?).hit() }
            "feedable" -> sorted(
                posts.filter {
                    it.inService(service) && ((it["title"] as String?).hit() || (it["body"] as String?).hit()) &&
                        (query["community"] == null || it["community"] == query["community"]) &&
                        (query["user"] == null || it["author"] == query["user"])
                }.map(::postable), query["sort"], query["order"], query["time"]
            )
            else -> throw ApiError(400, "Unknown search type $type")
        }
        val (page, next) = page(results, query["limit"], query["after"])
        return mapOf("type" to type, "results" to page, "after" to next)
    }

    companion object {
        /** Replies shown under a comment; the rest come through a "more" item. */
        const val MAX_REPLIES = 2
    }
}

/** Runs the stand-in until stopped: `[port] [data file]`; prints its base URL. */
fun main(args: Array<String>) {
    val server = StealthServer(File(args.getOrNull(1) ?: "stubs/stealthserver/forum.json"))
    val port = server.start(args.getOrNull(0)?.toInt() ?: 0)
    println("Stealth stand-in on http://127.0.0.1:$port")
    Thread.currentThread().join()
}
