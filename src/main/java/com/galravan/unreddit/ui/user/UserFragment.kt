package com.galravan.unreddit.ui.user

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.comment.ProfileTab
import app.databinding.UserHeaderBinding
import app.result.ErrorResult
import app.result.SuccessResult
import app.search.ui.ItemDiff
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.UserInfo
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import model.UserModel
import uistate.ErrorState
import uistate.UiState
import util.launchRepeat

/** The user screen (arguments "user" and "service"): the user's info in the header, their comments and details in tabs. */
class UserFragment : Fragment(R.layout.fragment_user) {
    val viewModel: UserViewModel by viewModels()
    var _binding: UserHeaderBinding? = null
    // A comment row opens the comment menu on this comment.
    val commentAdapter = UserCommentAdapter { comment ->
        app.comment.CommentFragment().apply {
            arguments = Bundle().apply {
                putParcelable(app.comment.CommentFragment.KEY_COMMENT, model.Comment(
                    Service(comment.service.instanceType, comment.service.instance), comment.author, comment.postId, comment.refLink))
            }
        }.show(childFragmentManager, null)
    }
    val details by lazy { TextView(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.bind<UserHeaderBinding>(null, view, R.layout.fragment_user).also { _binding = it }
        binding.pager.adapter = ProfilePagesAdapter(listOf(RecyclerView(requireContext()).apply {
            id = R.id.user_comments
            adapter = commentAdapter
        }, details))
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(getString(if (ProfileTab.values()[position] == ProfileTab.USER) R.string.user_tab_user else R.string.user_tab_details))
        }.attach()
        val service = requireArguments().getSerializable("service", Service::class.java)!!
        viewModel.loadUser(
            requireArguments().getString("user")!!,
            com.galravan.stealth.sdk.data.model.api.Service(service.instanceType, service.instance),
        )
        // After an error the header's info bar offers a retry, which refreshes only while the state is an error.
        binding.infoBar.requireViewById<View>(R.id.retry).setOnClickListener {
            if (viewModel.state.value is ErrorState) viewModel.refresh(true)
        }
        launchRepeat(Lifecycle.State.STARTED) {
            launch { viewModel.info.collect { showInfo(it) } }
            launch { viewModel.state.collect { showState(it) } }
            viewModel.comments.collect { commentAdapter.submitData(it) }
        }
    }

    /** The header shows the user's name (bound), karma and cake day; the details tab their description. */
    private fun showInfo(result: app.result.Result?) {
        val binding = _binding ?: return
        when (result) {
            is SuccessResult -> {
                val info = result.data as UserInfo
                binding.userModel = UserModel(info)
                binding.invalidateAll()
                binding.userTitle.text = info.type.name
                binding.userLinkKarma.text = (info.score ?: 0).toString()
                binding.userCakeDay.text = DateFormat.getMediumDateFormat(requireContext()).format(info.created * 1000)
                details.text = info.description
            }
            is ErrorResult -> binding.userTitle.text = result.message
            else -> {}
        }
    }

    private fun showState(state: UiState) {
        val infoBar = _binding?.infoBar ?: return
        if (state is ErrorState) {
            infoBar.requireViewById<TextView>(R.id.info_text).text = state.message
            infoBar.show()
        } else {
            infoBar.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}

/** The pages of the user screen, one per ProfileTab, already built. */
class ProfilePagesAdapter(private val pages: List<View>) : RecyclerView.Adapter<ProfilePageHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfilePageHolder(pages[viewType])

    override fun onBindViewHolder(holder: ProfilePageHolder, position: Int) {}

    override fun getItemCount() = ProfileTab.values().size

    override fun getItemViewType(position: Int) = position
}

class ProfilePageHolder(view: View) : RecyclerView.ViewHolder(view)

/** The user's comments (item_user_comment): the author with the post, then the body; a tap hands the comment to [onComment]. */
class UserCommentAdapter(private val onComment: (Commentable) -> Unit = {}) : PagingDataAdapter<Feedable, UserCommentHolder>(ItemDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserCommentHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_comment, parent, false))

    override fun onBindViewHolder(holder: UserCommentHolder, position: Int) {
        val comment = getItem(position) as? Commentable ?: return
        holder.author.text = holder.itemView.resources.getString(R.string.comment_link_info, comment.author, comment.postTitle ?: comment.community)
        holder.body.text = comment.body
        holder.itemView.setOnClickListener { onComment(comment) }
    }
}

class UserCommentHolder(view: View) : RecyclerView.ViewHolder(view) {
    val author: TextView = view.requireViewById(R.id.comment_author)
    val body: TextView = view.requireViewById(R.id.comment_body)
}
