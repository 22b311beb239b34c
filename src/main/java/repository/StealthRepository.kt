/*
 * Turns the app's forum requests into calls: each method builds a request, often from a builder
 * block the caller configures, and runs a use case that is handed this repository, so those use
 * cases reach the API through it. The suspending methods return the answer or throw. The two info
 * methods instead wrap their call in a cold Flow that emits a single Result, which turns HTTP
 * errors and other exceptions into values.
 */
package repository

import app.api.StealthApi
import app.api2.FetchCommunity
import app.api2.FetchCommunityInfo
import app.api2.FetchFeed
import app.api2.FetchPost
import app.api2.FetchUser
import app.api2.FetchUserInfo
import app.api2.FetchSearchResults
import app.api2.SubmitAppendable
import app.request.CommunityRequestBuilder
import app.request.FeedRequestBuilder
import app.request.SearchRequestBuilder
import app.request.UserRequestBuilder
import app.result.ErrorResult
import app.result.ExceptionResult
import app.result.Result
import app.result.SuccessResult
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.Community
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Error
import com.galravan.stealth.sdk.data.model.api.Feed
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Post
import com.galravan.stealth.sdk.data.model.api.SearchResults
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.User
import com.galravan.stealth.sdk.data.model.api.UserInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.CommunityInfoRequest
import model.PostRequest
import model.UserInfoRequest

/**
 * The app's access to the forum API; the calls themselves are the use cases in app.api2.
 */
class StealthRepository(val dataSource: StealthApi) {

    /**
     * The block adjusts the builder before build(); the default empty block keeps only the
     * community and the service.
     */
    suspend fun getCommunity(community: String, service: Service, block: CommunityRequestBuilder.() -> Unit = {}): Community =
        FetchCommunity(CommunityRequestBuilder(community, service).apply(block).build(), this)()

    fun getCommunityInfo(community: String, service: Service): Flow<Result> =
        resultFlow { FetchCommunityInfo(CommunityInfoRequest(community, service), this)() }

    /**
     * There are no defaults here: the feed request comes wholly from the caller's block.
     */
    suspend fun getFeed(block: FeedRequestBuilder.() -> Unit): Feed =
        FetchFeed(this, FeedRequestBuilder().apply(block).build())()

    suspend fun getPost(request: PostRequest): Post = FetchPost(request, this)()

    /**
     * Loads what an Appendable placeholder points to, such as further comments under a thread.
     */
    suspend fun getMoreFeedables(appendable: Appendable): List<Feedable> = SubmitAppendable(this, appendable)()

    suspend fun getUser(user: String, service: Service, block: UserRequestBuilder.() -> Unit = {}): User =
        FetchUser(UserRequestBuilder(user, service).apply(block).build(), this)()

    fun getUserInfo(user: String, service: Service): Flow<Result> =
        resultFlow { FetchUserInfo(UserInfoRequest(user, service), this)() }

    suspend fun search(service: Service, block: SearchRequestBuilder.() -> Unit): SearchResults =
        FetchSearchResults(SearchRequestBuilder(service).apply(block).build(), this)()

    /**
     * One result: the data, the server's {code, message} for a non-2xx answer, or what was thrown.
     */
    private fun resultFlow(call: suspend () -> Any): Flow<Result> = flow {
        val result = try {
            SuccessResult(call())
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled collector stops
            // instead of emitting an ExceptionResult.
            throw e
        } catch (e: ResponseException) {
            // The body may not parse as the server's Error; then the HTTP status code and its
            // description are used, e.g. 404 with its reason phrase.
            val error = runCatching { e.response.body<Error>() }.getOrNull()
            ErrorResult(error?.code ?: e.response.status.value, error?.message ?: e.response.status.description)
        } catch (e: Exception) {
            ExceptionResult(e)
        }
        // The flow is cold, so the call runs anew for each collector.
        emit(result)
    }
}
