/*
 * Shows the home feed as a paged list of post rows and refreshes it from a button, while the list
 * runs its observer coroutines for as long as the view is at least STARTED. Each row is bound from
 * a Postable item into a PostHolder, with text, flairs, counts and a Coil preview image. Saved and
 * seen marks come from a PostMarks object that the adapter creates when it is attached to a list;
 * every change to those marks rebinds all rows. postRows is also used by the community screen, and
 * a tapped row navigates to its post using a Service built from that post.
 */
package com.galravan.unreddit.ui.postlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostFlairsBase
import app.databinding.PostInfoBinding
import app.databinding.PostMetricsBinding
import app.model.PostRowModel
import app.search.ui.ItemDiff
import coil.Coil
import coil.request.ImageRequest
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.data.model.toPost
import androidx.navigation.fragment.findNavController
import post.ActionFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.postlist.jobs.collectAdapter
import ui.postlist.jobs.observeErrors
import ui.postlist.jobs.observeEvents
import ui.postlist.jobs.observeFeedPages
import ui.postlist.jobs.observeLoading
import ui.postlist.jobs.observePosts
import ui.postlist.jobs.observeRefresh
import ui.postlist.jobs.observeState
import util.Formatting
import util.launchRepeat

/** The home screen: the posts of the current profile's subscriptions, across services. */
class PostListFragment : Fragment(R.layout.fragment_post_list) {
    /**
     * Scoped to this fragment, so the same view model lives on across view recreation, such as on
     * rotation.
     */
    val viewModel: PostListViewModel by viewModels()
    /**
     * Built once for each fragment instance, so a recreated view reuses this adapter and its paged
     * data.
     */
    val feedItemListAdapter = postRows()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting the adapter calls onAttachedToRecyclerView, which starts the marks watch for
        // this list.
        view.requireViewById<RecyclerView>(R.id.list_home).adapter = feedItemListAdapter
        view.requireViewById<View>(R.id.button_refresh).setOnClickListener { viewModel.refresh() }
        // Each observer is launched as its own child so that they all run at once, and
        // observeFeedPages then runs in the block's own coroutine, after the launches.
        launchRepeat(Lifecycle.State.STARTED) {
            launch { observePosts() }
            launch { observeErrors() }
            launch { observeLoading() }
            launch { observeState() }
            launch { observeRefresh() }
            launch { observeEvents() }
            launch { collectAdapter() }
            observeFeedPages()
        }
    }
}

/** Post rows whose tap opens the post's details. */
fun Fragment.postRows() = PostListAdapter { post ->
    findNavController().navigate(ActionFactory.openPost(Service(post.service.instanceType, post.service.instance), post.id))
}

/** The rows of the home feed: each post's community, title, flairs and metrics, through the include_post_* bindings. */
class PostListAdapter(private val onPost: (Postable) -> Unit) : PagingDataAdapter<Feedable, PostHolder>(ItemDiff()) {
    // The rows' saved and seen marks for the current profile, followed while a list shows the rows.
    private var marks: PostMarks? = null
    /**
     * The Job collecting the marks; at most one runs for each adapter, because it is cancelled
     * before a new watch starts and again on detach.
     */
    private var watch: Job? = null

    /**
     * A new PostMarks is read from this list's context, and each change calls notifyDataSetChanged
     * so that every visible row binds again with the new saved and seen ids.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        watch?.cancel()
        marks = PostMarks(recyclerView.context).also { watch = it.watch(::notifyDataSetChanged) }
    }

    /**
     * marks stays set after detach, so rows bound later use the last ids received.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        watch?.cancel()
    }

    /**
     * Inflated without attaching to the parent; RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false))

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        // Null placeholders and Feedable items that are not Postable are skipped, and no views are
        // bound for them.
        val post = getItem(position) as? Postable ?: return
        // One model for each bind feeds the info binding, the flairs and the score count.
        val model = PostRowModel(post)
        holder.title.text = post.title
        // Set again on every bind so that a recycled holder opens the post it now shows.
        holder.itemView.setOnClickListener { onPost(post) }
        holder.info.subredditText.text = post.community
        holder.info.authorText.text = post.author
        holder.info.mPost = model
        // Marks every data-binding expression dirty so that the new mPost is shown on the next
        // rebind.
        holder.info.invalidateAll()
        holder.flairs.setFlair(model)
        holder.metrics.voteText.text = Formatting.formatCount(holder.itemView.context, model.score, true)
        holder.metrics.commentsText.text = Formatting.formatCount(holder.itemView.context, post.commentCount.toLong(), true)
        // Null until the adapter is attached; show works on the app-model Post, so the item is
        // converted first.
        marks?.show(post.toPost(), holder)
        // A post's preview image shows over the placeholder of its kind, which stays when the image can't be loaded.
        val preview = post.media?.firstOrNull()
        // Hidden when the post has no media, so a recycled holder drops the image left from its
        // previous post.
        holder.preview.visibility = if (preview == null) View.GONE else View.VISIBLE
        if (preview != null) {
            // Chosen from the MIME prefix: "video/mp4" gives the video fallback, and "text/html"
            // falls to the link fallback.
            val fallback = when {
                preview.mime.startsWith("image/") -> R.drawable.preview_image_fallback
                preview.mime.startsWith("video/") -> R.drawable.preview_video_fallback
                else -> R.drawable.preview_link_fallback
            }
            val context = holder.itemView.context
            // The request targets this holder's ImageView, and the same fallback drawable serves
            // as both placeholder and error image.
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(preview.source.url).target(holder.preview)
                .placeholder(fallback).error(fallback).build())
        }
    }
}

/**
 * Looks each view up once per holder rather than on every bind; requireViewById throws if
 * item_post lacks any of these ids.
 */
class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.requireViewById(R.id.text_post_title)
    val preview: ImageView = view.requireViewById(R.id.image_post_preview)
    /**
     * Each include is bound on its own root view, so its fields belong to this row only.
     */
    val info = PostInfoBinding.bind(view.requireViewById(R.id.post_info))
    val flairs = PostFlairsBase.bind(view.requireViewById(R.id.post_flairs))
    val metrics = PostMetricsBinding.bind(view.requireViewById(R.id.post_metrics))
}
