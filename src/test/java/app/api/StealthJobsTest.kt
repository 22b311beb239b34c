package app.api

import app.model.InstanceType
import app.model.Sort
import app.model.UserType
import androidx.paging.PagingSource
import app.data.FeedService
import app.data.Filtering
import app.data.Query
import app.paging.CommunityPagingSource
import app.paging.UserPagingSource
import app.request.ServiceRequestBuilder
import app.result.ErrorResult
import app.result.SuccessResult
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.UserInfo
import config.ClientConfig
import di.modules.CoreModule
import di.modules.DataModule
import di.modules.NetworkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.PostRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import repository.PostSourceFactory
import repository.SearchPagingSourceFactory
import repository.StealthRepository
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class StealthJobsTest {
    private val server = StealthServer()
    private val lemmy = Service(InstanceType.lemmy, "lemmy.example")
    private lateinit var repository: StealthRepository

    @Before
    fun setUp() {
        val port = server.start()
        if (GlobalContext.getOrNull() == null) startKoin { modules(CoreModule.module, DataModule.module, NetworkModule.module) }
        GlobalContext.get().get<ClientConfig>().host = "http://127.0.0.1:$port"
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun communityFeedIsSortedAndPaged() = runBlocking<Unit> {
        val source = CommunityPagingSource(repository, "kotlin", lemmy, Filtering(sort = Sort.new))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("p3", "p2"), first.data.map { (it as Postable).id })
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("p1"), next.data.map { (it as Postable).id })
        assertEquals(null, next.nextKey)
    }

    @Test
    fun communityInfoAndUnknownCommunity() = runBlocking<Unit> {
        val info = repository.getCommunityInfo("kotlin", lemmy).first() as SuccessResult
        assertEquals("Kotlin", (info.data as CommunityInfo).title)
        assertEquals(ErrorResult(404, "Community nope not found"), repository.getCommunityInfo("nope", lemmy).first())
    }

    @Test
    fun homeFeedAcrossServicesAndLemmyLimit() = runBlocking<Unit> {
        val reddit = Service(InstanceType.reddit, "reddit.example")
        val feeds = listOf(FeedService(lemmy, listOf("kotlin", "android")), FeedService(reddit, listOf("kotlinlang")))
        val source = PostSourceFactory(feeds, Filtering(sort = Sort.top), repository, 25, 6)()
        val feed = source.load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("p3", "p2", "p4", "p1", "p5"), feed.data.map { (it as Postable).id })
        assertThrows(IllegalArgumentException::class.java) {
            ServiceRequestBuilder(lemmy).addService((1..11).map { "c$it" })
        }
    }

    @Test
    fun postWithCommentsAndMore() = runBlocking<Unit> {
        val post = repository.getPost(PostRequest("p3", lemmy))
        assertEquals("Kotlin 2 released", (post.post as Postable).title)
        val top = post.replies.items.map { it as Commentable }
        assertEquals(listOf("k2", "k1"), top.map { it.id })
        val more = top[1].replies!!.last() as Appendable
        assertEquals(listOf("k4"), more.content)
        val loaded = repository.getMoreFeedables(more).map { it as Commentable }
        assertEquals(listOf("Upgrading today"), loaded.map { it.body })
    }

    @Test
    fun userContentAndInfo() = runBlocking<Unit> {
        val source = UserPagingSource(repository, "alice", lemmy, UserType.comments, Filtering(sort = Sort.new))
        val user = source.load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("k5", "k3", "k2"), user.data.map { (it as Commentable).id })
        val info = repository.getUserInfo("alice", lemmy).first() as SuccessResult
        assertEquals("Writes Kotlin", (info.data as UserInfo).description)
    }

    @Test
    fun searchCommunitiesAndPosts() = runBlocking<Unit> {
        val communities = SearchPagingSourceFactory(Query(lemmy, "kot"), Filtering(), repository, 25, 3)()
        val found = communities.load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("kotlin"), found.data.map { (it as CommunityInfo).name })
        val posts = SearchPagingSourceFactory(Query(lemmy, "kotlin"), Filtering(sort = Sort.top), repository, 25, 4)()
        val first = posts.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        val next = posts.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("p3", "p4"), (first.data + next.data).map { (it as Postable).id })
    }
}
