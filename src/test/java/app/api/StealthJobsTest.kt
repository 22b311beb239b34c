package app.api

import app.model.InstanceType
import app.model.SearchType
import app.model.Sort
import app.model.UserType
import app.request.ServiceRequestBuilder
import app.result.ErrorResult
import app.result.SuccessResult
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.CommunityResults
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.ServiceRequest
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
        val first = repository.getCommunity("kotlin", lemmy) { sort = Sort.new; limit = 2 }
        assertEquals(listOf("p3", "p2"), first.feed.items.map { (it as Postable).id })
        val next = repository.getCommunity("kotlin", lemmy) { sort = Sort.new; limit = 2; after = first.feed.after.single().key }
        assertEquals(listOf("p1"), next.feed.items.map { (it as Postable).id })
        assertEquals(emptyList<Any>(), next.feed.after)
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
        val feed = repository.getFeed {
            services.add(ServiceRequest(lemmy, ServiceRequestBuilder(lemmy).apply { addService(listOf("kotlin", "android")) }.items))
            services.add(ServiceRequest(reddit, listOf("kotlinlang")))
            sort = Sort.top
        }
        assertEquals(listOf("p3", "p2", "p4", "p1", "p5"), feed.items.map { (it as Postable).id })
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
        val user = repository.getUser("alice", lemmy) { content = UserType.comments; sort = Sort.new }
        assertEquals(listOf("k5", "k3", "k2"), user.feed.items.map { (it as Commentable).id })
        val info = repository.getUserInfo("alice", lemmy).first() as SuccessResult
        assertEquals("Writes Kotlin", (info.data as UserInfo).description)
    }

    @Test
    fun searchCommunities() = runBlocking<Unit> {
        val results = repository.search(lemmy) { query = "kot"; type = SearchType.community } as CommunityResults
        assertEquals(listOf("kotlin"), results.results.map { it.name })
    }
}
