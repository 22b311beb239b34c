/*
 * Shows one community, named by the "community" and "service" arguments, and loads it through
 * SubredditViewModel as soon as the view exists. Its posts use the same row adapter as the home
 * feed, so tapping a row opens the post in the same way. Refresh, retry and sort act on the
 * adapter directly, and sorting first changes the view model's filtering so that the reload uses
 * it. While the view is at least STARTED, coroutines follow the load state, the feed items, the
 * subscription state and event messages, which appear as toasts.
 */
package com.galravan.unreddit.ui.subreddit

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.DrawerBinding
import app.subreddit.OpenSearchDirections
import app.subreddit.collectFeedItems
import app.subreddit.observeSubredditItems
import app.subreddit.observeSubredditLoad
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.ui.postlist.postRows
import kotlinx.coroutines.launch
import util.launchRepeat
import sort.SortType
import ui.bottomsheet.sortWith

/**
 * The community screen (arguments "community" and "service"): its title and description over its posts, in the
 * home feed's rows, with back, search, sort, pull to refresh and the loading state; its about page, with the
 * subscribe button, in the drawer.
 */
class SubredditFragment : Fragment(R.layout.fragment_subreddit) {
    /**
     * Scoped to this fragment, so the loaded community survives view recreation.
     */
    val viewModel: SubredditViewModel by viewModels()
    /**
     * Cleared in onDestroyView; collectors read it through safe calls, so they skip the update
     * once the view is gone.
     */
    var _binding: DrawerBinding? = null
    /**
     * Built once for each fragment, so a recreated view keeps its loaded pages.
     */
    val feedItemListAdapter = postRows()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the already inflated view to DrawerBinding instead of inflating a new one.
        val binding = DataBindingUtil.bind<DrawerBinding>(null, view, R.layout.fragment_subreddit).also { _binding = it }
        binding.subredditContent.postList.adapter = feedItemListAdapter
        // Both arguments are required; a missing one makes the !! throw.
        val community = requireArguments().getString("community")!!
        val service = requireArguments().getSerializable("service", Service::class.java)!!
        // Converts the app's Service into the SDK's Service type, which the view model takes.
        viewModel.loadCommunity(community, com.galravan.stealth.sdk.data.model.api.Service(service.instanceType, service.instance))
        binding.subredditContent.backCard.setOnClickListener { findNavController().navigateUp() }
        binding.subredditContent.moreCard.setOnClickListener {
            findNavController().navigate(OpenSearchDirections(community, service, null))
        }
        binding.subredditContent.pullRefresh.setOnRefreshListener { feedItemListAdapter.refresh() }
        // loadingState is nullable, so a layout without it simply has no retry button.
        binding.subredditContent.loadingState?.retry?.setOnClickListener { feedItemListAdapter.retry() }
        binding.subredditAbout.subscribeButton.setOnClickListener { viewModel.toggleSubscription() }
        // The sort control opens the sort sheet; the sorting it hands back reloads the community.
        sortWith(binding.subredditContent.sortCard, SortType.POST) { sorting ->
            viewModel.filtering = app.data.Filtering(sorting.sort, sorting.filter, sorting.period)
            feedItemListAdapter.refresh()
        }
        launchRepeat(Lifecycle.State.STARTED) {
            launch { observeSubredditLoad(this@SubredditFragment) }
            launch { collectFeedItems(this@SubredditFragment) }
            launch {
                viewModel.subscribed.collect {
                    _binding?.subredditAbout?.subscribeButton?.setText(if (it) R.string.community_unsubscribe else R.string.community_subscribe)
                }
            }
            launch { viewModel.events.collect { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() } }
            // Runs in the block's own coroutine after the other collectors have been launched.
            observeSubredditItems(this@SubredditFragment)
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
