/*
 * Tests the forum API paths end to end on Robolectric. A StealthServer serves fixed forum data on
 * a local port, the app's settings point at it, and paging sources, repository calls, view models
 * and page loaders run against it. Before each test the server starts and the repository comes
 * from the app's Koin graph; view models come from the app's factory by a numeric id. drive runs
 * suspending work off the main thread while idling the main looper, and items collects a loader's
 * first page through a PagingDataPresenter.
 */
package app.api

import android.os.Looper
import com.galravan.unreddit.useForumStandIn
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import app.data.FeedService
import app.data.Filtering
import app.data.Query
import app.di.ViewModelComponentImpl
import app.di.ViewModelFactory
import app.model.InstanceType
import app.model.ListOptions
import app.model.SearchParams
import app.model.Sort
import app.model.UserType
import app.paging.CommunityPagingSource
import app.paging.UserPagingSource
import app.result.ErrorResult
import app.result.SuccessResult
import app.search.ui.SearchPageLoader
import app.subreddit.loadSubredditInfo
import app.subreddit.searchLoader
import app.subreddit.searchPagingLoader
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.UserInfo
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.ui.postlist.PostListViewModel
import com.galravan.unreddit.ui.search.SearchViewModel
import com.galravan.unreddit.ui.subreddit.SubredditSearchViewModel
import com.galravan.unreddit.ui.subreddit.SubredditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.PostQuery
import model.PostRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.PostSourceFactory
import repository.StealthRepository
import stealthserver.StealthServer
import ui.postlist.jobs.loadFeedPages

/** The forum API jobs, run from the app's graph against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner::class)
class StealthJobsTest {
    private val server = StealthServer()
    private val lemmy = Service(InstanceType.lemmy, "lemmy.example")
    private val app = RuntimeEnvironment.getApplication() as UnredditApplication
    /**
     * Set in setUp, after the app points at the server.
     */
    private lateinit var repository: StealthRepository

    @Before
    fun setUp() {
        // start returns the port the server listens on.
        val port = server.start()
        // Lets the start apply the stored settings first, then points the host setting at the server.
        drive { kotlinx.coroutines.delay(300) }
        app.useForumStandIn(port)
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(id: Int) = ViewModelFactory(app.component, ViewModelComponentImpl(app.component, null), id).get() as T

    /** Runs [block] off the main thread while the main looper runs what the view models post to it. */
    private fun <T> drive(block: suspend CoroutineScope.() -> T): T {
        // Runs on IO, so main-thread posts from the work can be drained by the loop below.
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper every 5 ms until the work completes or 10 seconds pass.
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Finished work returns or rethrows at once; unfinished work fails the 1 ms timeout.
        return runBlocking { withTimeout(1) { result.await() } }
    }

    /** The items of the first pages a loader emits. */
    @Suppress("UNCHECKED_CAST")
    private fun items(loader: suspend (FlowCollector<Any?>) -> Unit): List<Any> = drive {
        // The channel has capacity 1, and only the first PagingData received is presented.
        val pages = Channel<PagingData<Any>>(1)
        val loading = launch { loader { pages.send(it as PagingData<Any>) } }
        val presenter = object : PagingDataPresenter<Any>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) {}
        }
        val presenting = launch { presenter.collectFrom(pages.receive()) }
        // Waits for a settled source refresh with at least one item, so the snapshot holds the
        // first page.
        presenter.loadStateFlow.first { it?.source?.refresh is LoadState.NotLoading && presenter.size > 0 }
        // Both child jobs are cancelled so that drive's async can complete.
        loading.cancel()
        presenting.cancel()
        presenter.snapshot().items
    }

    @Test
    fun communityFeedIsSortedAndPaged() = runBlocking<Unit> {
        val source = CommunityPagingSource(repository, "kotlin", lemmy, Filtering(sort = Sort.new))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // With pages of 2, the refresh gives the first two posts and a next key.
        assertEquals(listOf("p3", "p2"), first.data.map { (it as Postable).id })
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("p1"), next.data.map { (it as Postable).id })
        // A null nextKey marks the last page.
        assertEquals(null, next.nextKey)
    }

    @Test
    fun communityInfoAndUnknownCommunity() {
        val model = viewModel<SubredditViewModel>(11)
        drive { loadSubredditInfo(model, "kotlin", lemmy) }
        assertEquals("Kotlin", ((model.info.value as SuccessResult).data as CommunityInfo).title)
        drive { loadSubredditInfo(model, "nope", lemmy) }
        // An unknown community comes back as the server's 404 code and message, not as an
        // exception.
        assertEquals(ErrorResult(404, "Community nope not found"), model.info.value)
    }

    @Test
    fun homeFeedAcrossServicesAndLemmyLimit() = runBlocking<Unit> {
        val model = viewModel<PostListViewModel>(3)
        val reddit = Service(InstanceType.reddit, "reddit.example")
        // Two lemmy communities and one reddit community make up one home feed.
        val feeds = listOf(FeedService(lemmy, listOf("kotlin", "android")), FeedService(reddit, listOf("kotlinlang")))
        val posts = items { model.loadFeedPages(it, PostQuery(feeds, Filtering(sort = Sort.top)) to ListOptions()) }
        // Posts from both services come merged into one list under top sorting.
        assertEquals(listOf("p3", "p2", "p4", "p1", "p5"), posts.map { (it as Postable).id })
        // Eleven lemmy communities, one over the limit named in the message below; invoking the
        // factory gives a fresh paging source.
        val tooMany = PostSourceFactory(listOf(FeedService(lemmy, (1..11).map { "c$it" })), Filtering(), repository, 25, 6)()
        // The limit comes back as a LoadResult.Error, not as a thrown exception.
        val error = tooMany.load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Error
        assertEquals("Feed request for Lemmy is limited to 10 communities.", error.throwable.message)
    }

    @Test
    fun postWithCommentsAndMore() = runBlocking<Unit> {
        val post = repository.getPost(PostRequest("p3", lemmy))
        assertEquals("Kotlin 2 released", (post.post as Postable).title)
        val top = post.replies.items.map { it as Commentable }
        assertEquals(listOf("k2", "k1"), top.map { it.id })
        // The second top comment's last reply is a placeholder listing a comment that is not yet
        // loaded.
        val more = top[1].replies!!.last() as Appendable
        assertEquals(listOf("k4"), more.content)
        // Loading it brings that comment's body.
        val loaded = repository.getMoreFeedables(more).map { it as Commentable }
        assertEquals(listOf("Upgrading today"), loaded.map { it.body })
    }

    @Test
    fun userContentAndInfo() = runBlocking<Unit> {
        val source = UserPagingSource(repository, "alice", lemmy, UserType.comments, Filtering(sort = Sort.new))
        val user = source.load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Page
        // Only the user's comments, in the order Sort.new yields.
        assertEquals(listOf("k5", "k3", "k2"), user.data.map { (it as Commentable).id })
        // The info flow emits one result, and first() takes it.
        val info = repository.getUserInfo("alice", lemmy).first() as SuccessResult
        assertEquals("Writes Kotlin", (info.data as UserInfo).description)
    }

    @Test
    fun searchForCommunitiesPostsAndUsers() {
        val search = viewModel<SearchViewModel>(9)
        val query = SearchParams(Query(lemmy, "kotlin"), Filtering(sort = Sort.top)) to ListOptions()
        // Loader kind 1 searches posts; kind 3 below searches users.
        val posts = items { SearchPageLoader(search, 1).createAndRun(it, query) }
        assertEquals(listOf("p3", "p4"), posts.map { (it as Postable).id })
        val users = items { SearchPageLoader(search, 3).createAndRun(it, SearchParams(Query(lemmy, "bo")) to ListOptions()) }
        assertEquals(listOf("bob"), users.map { (it as UserInfo).name })
        val communitySearch = viewModel<SubredditSearchViewModel>(10)
        // This screen takes its search text from the view model's query, so the Query below names
        // only the community.
        communitySearch.query.value = "flows"
        val typed = items { searchLoader(1, communitySearch, it, SearchParams(Query(lemmy, community = "kotlin")) to ListOptions()) }
        assertEquals(listOf("p2"), typed.map { (it as Postable).id })
        // Searches for kotlin within the android community, through a community view model.
        val inCommunity = items { searchPagingLoader(1, viewModel(11), it, SearchParams(Query(lemmy, "kotlin", "android")) to ListOptions()) }
        assertEquals(listOf("p4"), inCommunity.map { (it as Postable).id })
    }
}
