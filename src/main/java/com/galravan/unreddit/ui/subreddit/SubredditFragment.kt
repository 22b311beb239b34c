package com.galravan.unreddit.ui.subreddit

import android.os.Bundle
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
import app.databinding.DrawerBinding
import app.search.ui.ItemDiff
import app.subreddit.observeSubredditItems
import app.subreddit.observeSubredditLoad
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import kotlinx.coroutines.launch
import post.ActionFactory
import util.launchRepeat
import app.util.ResultCallbackListener
import model.Sorting
import sort.SortType
import ui.bottomsheet.SortFragment

/** The community screen (arguments "community" and "service"): its title and description over its posts, its about page in the drawer. */
class SubredditFragment : Fragment(R.layout.fragment_subreddit) {
    val viewModel: SubredditViewModel by viewModels()
    var _binding: DrawerBinding? = null
    val feedItemListAdapter = FeedItemListAdapter { post ->
        findNavController().navigate(ActionFactory.openPost(Service(post.service.instanceType, post.service.instance), post.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.bind<DrawerBinding>(null, view, R.layout.fragment_subreddit).also { _binding = it }
        binding.drawerFooter.postList.adapter = feedItemListAdapter
        val service = requireArguments().getSerializable("service", Service::class.java)!!
        viewModel.loadCommunity(
            requireArguments().getString("community")!!,
            com.galravan.stealth.sdk.data.model.api.Service(service.instanceType, service.instance),
        )
        // The sort control opens the sort sheet; the sorting it hands back reloads the community.
        binding.drawerFooter.sortCard.setOnClickListener {
            SortFragment().apply { arguments = Bundle().apply { putSerializable(SortFragment.KEY_SORT_TYPE, SortType.POST) } }
                .show(childFragmentManager, null)
        }
        childFragmentManager.setFragmentResultListener(SortFragment.REQUEST_KEY_SORTING, viewLifecycleOwner, ResultCallbackListener(1) {
            (it as Sorting?)?.let { sorting ->
                viewModel.filtering = app.data.Filtering(sorting.sort, sorting.filter, sorting.period)
                feedItemListAdapter.refresh()
            }
        })
        launchRepeat(Lifecycle.State.STARTED) {
            launch { observeSubredditLoad(this@SubredditFragment) }
            observeSubredditItems(this@SubredditFragment)
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}

/** The rows of a feed: each shows its post's title and opens the post when tapped. */
class FeedItemListAdapter(private val onPost: (Postable) -> Unit) : PagingDataAdapter<Feedable, FeedItemHolder>(ItemDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeedItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_community_post, parent, false) as TextView)

    override fun onBindViewHolder(holder: FeedItemHolder, position: Int) {
        val post = getItem(position) as? Postable
        holder.title.text = post?.title
        holder.title.setOnClickListener { post?.let(onPost) }
    }
}

class FeedItemHolder(val title: TextView) : RecyclerView.ViewHolder(title)
