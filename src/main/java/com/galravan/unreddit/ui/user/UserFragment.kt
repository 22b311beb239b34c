package com.galravan.unreddit.ui.user

import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.comment.ProfileTab
import app.databinding.CommentItemBinding
import app.databinding.UserHeaderBinding
import app.result.ErrorResult
import app.result.SuccessResult
import app.search.ui.ItemDiff
import app.util.ResultCallbackListener
import coil.Coil
import coil.request.ImageRequest
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.UserInfo
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.data.model.toComment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import model.UserModel
import sort.SortType
import ui.bottomsheet.sortWith
import uistate.ErrorState
import uistate.UiState
import util.launchRepeat

/** The user screen (arguments "user" and "service"): the user's info in the header, their comments and details in tabs. */
class UserFragment : Fragment(R.layout.fragment_user) {
    val viewModel: UserViewModel by viewModels()
    var _binding: UserHeaderBinding? = null
    // A comment row opens the comment menu on this comment; the menu's save hands it back to be saved.
    private var menuComment: Comment? = null
    /**
     * The comment is remembered before the menu opens because the result listener saves
     * [menuComment], not a value from the result.
     */
    val commentAdapter = UserCommentAdapter { comment ->
        menuComment = comment
        openCommentMenu(comment)
    }
    val details by lazy { TextView(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.bind<UserHeaderBinding>(null, view, R.layout.fragment_user).also { _binding = it }
        // One page per ProfileTab, in order: the comment list, then the details text.
        binding.pager.adapter = ProfilePagesAdapter(listOf(RecyclerView(requireContext()).apply {
            id = R.id.user_comments
            adapter = commentAdapter
        }, details))
        // A tab whose ProfileTab is USER gets the user title; every other tab gets the details
        // title.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(getString(if (ProfileTab.values()[position] == ProfileTab.USER) R.string.user_tab_user else R.string.user_tab_details))
        }.attach()
        // Tied to the view lifecycle, so results are delivered only while the view is at least
        // STARTED; with no row tapped first, nothing is saved.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_COMMENT", viewLifecycleOwner, ResultCallbackListener(0) {
            val comment = menuComment ?: return@ResultCallbackListener Unit
            // Saved to the profile current when the menu result arrives, not when the row was
            // tapped.
            viewModel.viewModelScope.launch { viewModel.localRepository.saveComment(comment, viewModel.preferencesRepository.currentProfileId.first()) }
        })
        val service = requireArguments().getSerializable("service", Service::class.java)!!
        viewModel.loadUser(
            requireArguments().getString("user")!!,
            com.galravan.stealth.sdk.data.model.api.Service(service.instanceType, service.instance),
        )
        // Back goes to the screen before; the sort control opens the sort sheet, whose sorting reloads the comments.
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // The filtering is set before refresh so whatever the refresh reloads reads the new sort.
        sortWith(binding.sortButton, SortType.POST) { sorting ->
            viewModel.filtering = app.data.Filtering(sorting.sort, sorting.filter, sorting.period)
            commentAdapter.refresh()
        }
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
        // After onDestroyView the binding is null and the result is ignored.
        val binding = _binding ?: return
        when (result) {
            is SuccessResult -> {
                // A SuccessResult here must hold a UserInfo; other data throws at the cast.
                val info = result.data as UserInfo
                binding.userModel = UserModel(info)
                binding.invalidateAll()
                binding.userTitle.text = info.type.name
                // The user's picture, the placeholder while it loads and when there is none.
                Coil.imageLoader(requireContext()).enqueue(ImageRequest.Builder(requireContext()).data(info.icon?.source?.url)
                    .target(binding.userImage).placeholder(R.drawable.icon_reddit_placeholder)
                    .error(R.drawable.icon_reddit_placeholder).fallback(R.drawable.icon_reddit_placeholder).build())
                // A missing score shows as 0.
                binding.userLinkKarma.text = (info.score ?: 0).toString()
                // created is in seconds and the formatter takes milliseconds: 1,600,000,000 s
                // becomes 1,600,000,000,000 ms.
                binding.userCakeDay.text = DateFormat.getMediumDateFormat(requireContext()).format(info.created * DateUtils.SECOND_IN_MILLIS)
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
    /**
     * viewType equals position, so each page view gets its own holder and is created once; a View
     * can have only one parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfilePageHolder(pages[viewType])

    override fun onBindViewHolder(holder: ProfilePageHolder, position: Int) {}

    /**
     * The count comes from ProfileTab, so [pages] must hold a view for every tab, or creating a
     * holder throws.
     */
    override fun getItemCount() = ProfileTab.values().size

    override fun getItemViewType(position: Int) = position
}

class ProfilePageHolder(view: View) : RecyclerView.ViewHolder(view)

/** The user's comments (item_user_comment): the author with the post, then the body; a tap hands the comment to [onComment]. */
class UserCommentAdapter(private val onComment: (Comment) -> Unit = {}) : PagingDataAdapter<Feedable, CommentItemHolder>(ItemDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentItemHolder.create(parent)

    override fun onBindViewHolder(holder: CommentItemHolder, position: Int) {
        // Null placeholders and non-comment items are not bound.
        val comment = getItem(position) as? Commentable ?: return
        holder.bind(comment.toComment(), onComment)
    }
}

/** A comment row (item_user_comment) bound through CommentItemBinding. */
class CommentItemHolder(private val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(comment: Comment, onComment: (Comment) -> Unit) {
        binding.commentModel = comment
        binding.invalidateAll()
        // Applies the new comment at once, so a recycled row doesn't show the old one for a frame.
        binding.executePendingBindings()
        itemView.setOnClickListener { onComment(comment) }
    }

    companion object {
        fun create(parent: ViewGroup) = CommentItemHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_user_comment, parent, false, null))
    }
}

/** Opens the comment menu on [comment] in this screen's child fragments, where the screen hears its result. */
fun Fragment.openCommentMenu(comment: Comment) = app.comment.CommentFragment().apply {
    // The menu gets only the service, author, post id and reference link, not the body.
    arguments = Bundle().apply {
        putParcelable(app.comment.CommentFragment.KEY_COMMENT, model.Comment(comment.service, comment.author, comment.postId, comment.refLink))
    }
}.show(childFragmentManager, null)
