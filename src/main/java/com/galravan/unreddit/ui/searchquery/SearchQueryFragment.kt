/*
 * Runs the search screen, writing typed text and the chosen sorting into a SearchViewModel scoped
 * to the R.id.search navigation graph, so that any fragment in that graph gets the same instance.
 * Service chip changes go to a ChipsCallback. Each view creation places the community, user and
 * post result pages into their own containers in this layout.
 */
package com.galravan.unreddit.ui.searchquery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.search.ui.SearchUsersFragment
import app.search.ui.SearchPostsFragment
import app.search.ui.SearchCommunitiesFragment
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.search.SearchViewModel
import com.google.android.material.chip.ChipGroup
import sort.SortType
import ui.bottomsheet.sortWith
import ui.callbacks.ChipsCallback

/** The search screen: the query, the service chips, and the search pages (communities, users, posts) below. */
class SearchQueryFragment : Fragment(R.layout.fragment_search_query) {
    val viewModel: SearchViewModel by hiltNavGraphViewModels(R.id.search)
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the views are not held after the view
     * is gone.
     */
    var _binding: SearchQueryBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SearchQueryBinding(view).also { _binding = it }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", which keeps query non-null.
                viewModel.query.value = s?.toString().orEmpty()
            }
        })
        binding.chipGroup.setOnCheckedStateChangeListener(ChipsCallback(7, this))
        // The sort button opens the sort sheet; the sorting it hands back sorts the search.
        sortWith(binding.sortButton, SortType.SEARCH) { viewModel.sorting.value = it }
        // Each of the three result pages goes into its own container in this layout.
        childFragmentManager.replace(R.id.search_communities, SearchCommunitiesFragment(), null)
        childFragmentManager.replace(R.id.search_users, SearchUsersFragment(), null)
        childFragmentManager.replace(R.id.search_posts, SearchPostsFragment(), null)
    }

    override fun onDestroyView() {
        _binding = null
    }
}

/** The views of fragment_search_query that the screen uses. */
class SearchQueryBinding(root: View) {
    /**
     * Fails at construction if any of these ids is missing from the layout.
     */
    val searchInput: EditText = root.requireViewById(R.id.search_input)
    val chipGroup: ChipGroup = root.requireViewById(R.id.chip_group_service)
    val chipReddit: View = root.requireViewById(R.id.chip_reddit)
    val chipLemmy: View = root.requireViewById(R.id.chip_lemmy)
    val sortButton: View = root.requireViewById(R.id.button_sort)
}
