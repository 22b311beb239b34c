/*
 * Shows the current profile's saved posts and saved comments in two lists that ListAdapter diffs
 * with ItemDiff. In onViewCreated, the view model's posts and comments flows are collected inside
 * launchRepeat with the STARTED state, and each emission is submitted to its adapter. A post row
 * navigates to the post through ActionFactory, and a comment row opens the comment menu.
 */
package app.profile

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
import app.search.ui.ItemDiff
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.ui.profile.ProfileViewModel
import com.galravan.unreddit.ui.user.CommentItemHolder
import com.galravan.unreddit.ui.user.openCommentMenu
import kotlinx.coroutines.launch
import post.ActionFactory
import util.launchRepeat

/** The profile screen: the current profile's saved posts (a row opens the post) and saved comments (a row opens the comment menu). */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    val viewModel: ProfileViewModel by viewModels()
    /**
     * The adapter is made with the fragment, but findNavController runs only on a click, after the
     * view exists.
     */
    val postAdapter = SavedPostAdapter { findNavController().navigate(ActionFactory.openPost(it.service, it.id)) }
    val commentAdapter = SavedCommentAdapter { openCommentMenu(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<RecyclerView>(R.id.saved_posts).adapter = postAdapter
        view.requireViewById<RecyclerView>(R.id.saved_comments).adapter = commentAdapter
        // collect suspends until its flow ends, so posts get their own child coroutine; otherwise
        // comments would wait for posts to finish.
        launchRepeat(Lifecycle.State.STARTED) {
            launch { viewModel.posts.collect(postAdapter::submitList) }
            viewModel.comments.collect(commentAdapter::submitList)
        }
    }
}

/** Saved posts (item_profile_home): the title, dimmed once seen, over the community and the author. */
class SavedPostAdapter(private val onPost: (Post) -> Unit) : ListAdapter<Post, SavedPostAdapter.Holder>(ItemDiff()) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.saved_post_title)
        val info: TextView = view.requireViewById(R.id.saved_post_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_home, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val post = getItem(position)
        holder.title.text = post.title
        // A seen post's title is drawn at half opacity.
        holder.title.alpha = if (post.seen) 0.5f else 1f
        // The community and the author are formatted into one string resource.
        holder.info.text = holder.itemView.resources.getString(R.string.profile_post_info, post.community, post.author)
        // The listener is set again on each bind, so a reused holder calls back with the post it
        // now shows.
        holder.itemView.setOnClickListener { onPost(post) }
    }
}

/** Saved comments, in the user screen's comment rows. */
class SavedCommentAdapter(private val onComment: (Comment) -> Unit) : ListAdapter<Comment, CommentItemHolder>(ItemDiff()) {
    /**
     * Comment rows reuse the user screen's holder, made and bound by its own methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentItemHolder.create(parent)

    override fun onBindViewHolder(holder: CommentItemHolder, position: Int) = holder.bind(getItem(position), onComment)
}
