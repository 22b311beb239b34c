/*
 * The fragment reads the post id and the app's Service from its arguments, rebuilds the Service as
 * the SDK type and starts the load in PostDetailsViewModel. It then renders three flows: the post
 * into the header views, an error message into the body view, and the comments into
 * CommentListAdapter. The adapter's more rows call back into loadMore. isMedia decides whether a
 * link post's title opens the media viewer or the link handler.
 */
package com.galravan.unreddit.ui.postdetails

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.injectLinkHandler
import app.search.ui.ItemDiff
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import kotlinx.coroutines.launch
import java.net.URLConnection
import sort.SortType
import ui.bottomsheet.sortWith
import util.launchRepeat

/** The post details screen (arguments "post" and "service"): the post's title, author and body over its comments. */
class PostDetailsFragment : Fragment(R.layout.fragment_post_details) {
    val viewModel: PostDetailsViewModel by viewModels()
    /**
     * A tapped more row goes to viewModel.loadMore, which replaces that row in the list with the
     * replies it loads.
     */
    val commentListAdapter = CommentListAdapter { viewModel.loadMore(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<RecyclerView>(R.id.comment_list).adapter = commentListAdapter
        val service = requireArguments().getSerializable("service", Service::class.java)!!
        viewModel.loadPost(
            requireArguments().getString("post")!!,
            com.galravan.stealth.sdk.data.model.api.Service(service.instanceType, service.instance),
        )
        // The sort button opens the sort sheet; the sorting it hands back sorts the comments.
        sortWith(view.requireViewById<View>(R.id.button_sort), SortType.POST, viewModel::sortComments)
        launchRepeat(Lifecycle.State.STARTED) {
            // Collecting a StateFlow never returns, so the post and error collectors each get
            // their own child coroutine. This leaves the comments collect free to run in the block
            // itself.
            launch {
                viewModel.post.collect { post ->
                    if (post !is Postable) return@collect
                    view.requireViewById<TextView>(R.id.post_title).text = post.title
                    // A link post opens its media link in the media viewer, any other link through the link handler.
                    if (post.url != post.refLink) view.requireViewById<TextView>(R.id.post_title).setOnClickListener {
                        // The bundle key link is the argument the media viewer reads.
                        if (isMedia(post.url)) findNavController().navigate(R.id.openMedia, Bundle().apply { putString("link", post.url) })
                        else injectLinkHandler().openLink(post.url)
                    }
                    view.requireViewById<TextView>(R.id.post_author).text = getString(R.string.post_details_author, post.author)
                    view.requireViewById<TextView>(R.id.post_body).text = post.body
                }
            }
            launch {
                viewModel.error.collect { message ->
                    if (message != null) view.requireViewById<TextView>(R.id.post_body).text = getString(R.string.post_details_error, message)
                }
            }
            // Each new list is diffed against the shown one with ItemDiff.
            viewModel.comments.collect(commentListAdapter::submitList)
        }
    }
}

/** A link the media viewer shows: an image or video file, or a page of the media hosts it resolves. */
private fun isMedia(url: String): Boolean {
    // A path ending in .jpg makes guessContentTypeFromName give image/jpeg, so the link counts as
    // media. A null guess becomes an empty type, which leaves the decision to the host test.
    val link = Uri.parse(url)
    val host = link.host.orEmpty().removePrefix("www.").removePrefix("m.")
    val type = URLConnection.guessContentTypeFromName(link.path.orEmpty()).orEmpty()
    // Any imgur.com path passes here, while the viewer resolves only /a and /gallery paths and
    // shows any other link as given.
    return type.startsWith("image/") || type.startsWith("video/") || host in setOf("imgur.com", "i.imgur.com", "streamable.com") ||
        host.endsWith("gfycat.com") || host.endsWith("redgifs.com")
}

/** Comment rows indented by depth, and "more" rows that load the replies they stand for when tapped. */
class CommentListAdapter(private val onMore: (Appendable) -> Unit) : ListAdapter<Feedable, CommentListAdapter.Holder>(ItemDiff()) {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type 1 marks a more row and 0 marks every other item; onCreateViewHolder picks the
     * layout by it.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is Appendable) 1 else 0

    /**
     * The item_more root must be a TextView, because binding casts the row to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(if (viewType == 1) R.layout.item_more else R.layout.item_comment, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        // Each depth level adds 16dp of start padding, so at density 2 and depth 3 the row starts
        // 96px in. The end padding is reset to 0.
        val indent = view.resources.displayMetrics.density * 16
        when (val item = getItem(position)) {
            is Appendable -> {
                view.setPaddingRelative((indent * item.depth).toInt(), view.paddingTop, 0, view.paddingBottom)
                (view as TextView).text = view.resources.getQuantityString(R.plurals.post_details_more, item.count, item.count)
                view.setOnClickListener { onMore(item) }
            }
            is Commentable -> {
                // A comment without a depth is drawn at the top level.
                view.setPaddingRelative((indent * (item.depth ?: 0)).toInt(), view.paddingTop, 0, view.paddingBottom)
                view.requireViewById<TextView>(R.id.comment_author).text = item.author
                view.requireViewById<TextView>(R.id.comment_body).text = item.body
            }
        }
    }
}
