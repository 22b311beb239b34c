/*
 * Wraps a Ktor HttpClient in one suspend method per remote endpoint: each builds an
 * HttpRequestBuilder, runs it through HttpStatement and decodes the response into an SDK model
 * type. GET methods fill one caller-supplied identifier into a path template through
 * PlaceholderResolver and pass filters as query parameters. The two POST methods send a model
 * object as a JSON body instead. No state is kept between calls beyond the injected client and
 * resolver, so the methods need no particular call order.
 */
package app.api

import app.model.Cursor
import app.model.InstanceType
import app.model.Order
import app.model.SearchType
import app.model.Sort
import app.model.TimeRange
import app.model.UserType
import app.model.value
import app.result.PlaceholderResolver
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.Community
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Feed
import com.galravan.stealth.sdk.data.model.api.FeedRequest
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Post
import com.galravan.stealth.sdk.data.model.api.SearchResults
import com.galravan.stealth.sdk.data.model.api.User
import com.galravan.stealth.sdk.data.model.api.UserInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Holds only the two injected collaborators, which every method reads and none reassigns.
 */
class StealthApi(
    private val httpClient: HttpClient,
    private val placeholderResolver: PlaceholderResolver
) {

    suspend fun getCommunity(
        community: String,
        service: InstanceType,
        instance: String,
        sort: Sort?,
        order: Order?,
        time: TimeRange?,
        limit: Int?,
        after: Cursor?
    ): Community {
        // The community name is put into the path through placeholderResolver instead of string
        // concatenation, so a name containing characters like "/" or "?" is handled by the
        // resolver rather than changing the route.
        val path = placeholderResolver.resolve(
            template = "v1/community/{community}",
            placeholders = arrayOf(
                Pair("community", community)
            )
        )

        val request = HttpRequestBuilder().apply {
            url(path)

            // Ktor's parameter() appends nothing for a null value, so each absent optional filter
            // is left out of the query rather than sent empty. For example, limit = 25 with sort,
            // order, time and after all null yields only service, instance and limit=25. Non-null
            // values are appended in this order using their toString().
            parameter("service", service.value())
            parameter("instance", instance)
            parameter("sort", sort?.value())
            parameter("order", order?.value())
            parameter("time", time?.value())
            parameter("limit", limit)
            // The cursor is sent through its value property, unlike the other typed arguments,
            // which go through the imported value() extension.
            parameter("after", after?.value)

            method = HttpMethod.Get
        }

        // execute() without a block downloads the whole response and releases the connection
        // before returning, so the body() call below reads from memory.
        val response = HttpStatement(request, httpClient).execute()

        // The type to decode is inferred from the return type. A body that does not match the
        // model fails here with a deserialization exception instead of returning a value; an error
        // status has already thrown in execute(), as the client expects success.
        return response.body()
    }

    suspend fun getCommunityInfo(
        community: String,
        service: InstanceType,
        instance: String
    ): CommunityInfo {
        // Same resolution as in getCommunity but with an info suffix, and only service and
        // instance accompany it, so no sorting or paging filters apply here.
        val path = placeholderResolver.resolve(
            template = "v1/community/{community}/info",
            placeholders = arrayOf(
                Pair("community", community)
            )
        )

        val request = HttpRequestBuilder().apply {
            url(path)

            parameter("service", service.value())
            parameter("instance", instance)

            method = HttpMethod.Get
        }

        val response = HttpStatement(request, httpClient).execute()

        return response.body()
    }

    suspend fun getFeed(request: FeedRequest): Feed {
        // A fixed path: the feed request carries all its inputs in the body, so there is nothing
        // to resolve and no query to append.
        val path = "v1/feed"

        val requestBuilder = HttpRequestBuilder().apply {
            url(path)

            // setBody below only stores the object. The declared JSON type is what a
            // content-negotiation plugin uses to choose a serializer when the request is sent.
            contentType(ContentType.Application.Json)

            setBody(request)

            method = HttpMethod.Post
        }

        val response = HttpStatement(requestBuilder, httpClient).execute()

        return response.body()
    }

    /**
     * Posts the Appendable back as the body and decodes a bare JSON list of Feedable items rather
     * than a wrapper model. body() takes the List<Feedable> return type as the type to decode.
     */
    suspend fun getMoreFeedables(appendable: Appendable): List<Feedable> {
        val path = "v1/more"

        val request = HttpRequestBuilder().apply {
            url(path)

            contentType(ContentType.Application.Json)

            setBody(appendable)

            method = HttpMethod.Post
        }

        val response = HttpStatement(request, httpClient).execute()

        return response.body()
    }

    /**
     * Unlike getCommunity and getUser, this method takes no TimeRange, so no time parameter is
     * ever sent for a post.
     */
    suspend fun getPost(
        post: String,
        service: InstanceType,
        instance: String,
        sort: Sort?,
        order: Order?,
        limit: Int?,
        after: Cursor?
    ): Post {
        val path = placeholderResolver.resolve(
            template = "v1/post/{post}",
            placeholders = arrayOf(
                Pair("post", post)
            )
        )

        val request = HttpRequestBuilder().apply {
            url(path)

            parameter("service", service.value())
            parameter("instance", instance)
            parameter("sort", sort?.value())
            parameter("order", order?.value())
            parameter("limit", limit)
            parameter("after", after?.value)

            method = HttpMethod.Get
        }

        val response = HttpStatement(request, httpClient).execute()

        return response.body()
    }

    /**
     * Takes the same filters as getCommunity plus an optional UserType. When that is null, the
     * query matches getCommunity's apart from the path.
     */
    suspend fun getUser(
        user: String,
        service: InstanceType,
        instance: String,
        sort: Sort?,
        order: Order?,
        time: TimeRange?,
        limit: Int?,
        after: Cursor?,
        type: UserType?
    ): User {
        val path = placeholderResolver.resolve(
            template = "v1/user/{user}",
            placeholders = arrayOf(
                Pair("user", user)
            )
        )

        val request = HttpRequestBuilder().apply {
            url(path)

            parameter("service", service.value())
            parameter("instance", instance)
            parameter("sort", sort?.value())
            parameter("order", order?.value())
            parameter("time", time?.value())
            parameter("limit", limit)
            parameter("after", after?.value)
            // Appended last, so a non-null type always follows the cursor in the query string.
            parameter("type", type?.value())

            method = HttpMethod.Get
        }

        val response = HttpStatement(request, httpClient).execute()

        return response.body()
    }

    suspend fun getUserInfo(
        user: String,
        service: InstanceType,
        instance: String
    ): UserInfo {
        // Only service and instance go with the info path, as in getCommunityInfo.
        val path = placeholderResolver.resolve(
            template = "v1/user/{user}/info",
            placeholders = arrayOf(
                Pair("user", user)
            )
        )

        val request = HttpRequestBuilder().apply {
            url(path)

            parameter("service", service.value())
            parameter("instance", instance)

            method = HttpMethod.Get
        }

        val response = HttpStatement(request, httpClient).execute()

        return response.body()
    }

    suspend fun search(
        q: String,
        service: InstanceType,
        instance: String,
        type: SearchType?,
        community: String?,
        user: String?,
        sort: Sort?,
        order: Order?,
        time: TimeRange?,
        limit: Int?,
        after: Cursor?
    ): SearchResults {
        // Search has no path placeholder, so community and user travel as plain query parameters
        // here instead of being resolved into the route.
        val path = "v1/search"

        val request = HttpRequestBuilder().apply {
            url(path)

            // q is non-nullable, so unlike the optional filters that follow instance, it is
            // appended on every call.
            parameter("q", q)
            parameter("service", service.value())
            parameter("instance", instance)
            parameter("type", type?.value())
            parameter("community", community)
            parameter("user", user)
            parameter("sort", sort?.value())
            parameter("order", order?.value())
            parameter("time", time?.value())
            parameter("limit", limit)
            parameter("after", after?.value)

            method = HttpMethod.Get
        }

        val response = HttpStatement(request, httpClient).execute()

        // The decoded SearchResults holds whatever result kinds the server returns. The type
        // filter above only narrows the request and is not checked here.
        return response.body()
    }
}
