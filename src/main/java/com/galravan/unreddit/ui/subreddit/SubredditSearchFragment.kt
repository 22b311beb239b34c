/*
 * Runs a search within one community. onViewCreated attaches the post rows to the list, passes the
 * community name and service from the arguments to the view model, and writes every edit of the
 * search field into viewModel.query. While the fragment is at least started, the query observer
 * and the results observer run side by side.
 */
package com.galravan.unreddit.ui.subreddit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.subreddit.observeSearchQuery
import app.subreddit.observeSearchResults
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.ui.postlist.postRows
import kotlinx.coroutines.launch
import util.launchRepeat

/** The search within a community (action openSearch, arguments "community", "service" and "icon"): its posts that hold the typed text. */
class SubredditSearchFragment : Fragment(R.layout.fragment_subreddit_search) {
    val viewModel: SubredditSearchViewModel by viewModels()
    /**
     * Held only while the view exists; onDestroyView clears it so the fragment keeps no destroyed
     * view.
     */
    var searchInput: EditText? = null
    // A row opens its post's details.
    val adapter = postRows()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<RecyclerView>(R.id.list_search_posts).adapter = adapter
        // The !! throws if the argument is missing. The app's Service is rebuilt below as the
        // SDK's Service from its instance type and instance.
        val service = requireArguments().getSerializable("service", Service::class.java)!!
        viewModel.setCommunity(
            requireArguments().getString("community")!!,
            com.galravan.stealth.sdk.data.model.api.Service(service.instanceType, service.instance),
        )
        searchInput = view.requireViewById<EditText>(R.id.search_input).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null text becomes "", so clearing the field still updates the query.
                    viewModel.query.value = s?.toString().orEmpty()
                }
            })
        }
        launchRepeat(Lifecycle.State.STARTED) {
            // launch lets the results observer below start without waiting for this one to return.
            launch { observeSearchQuery(this@SubredditSearchFragment) }
            observeSearchResults(this@SubredditSearchFragment)
        }
    }

    override fun onDestroyView() {
        searchInput = null
    }
}
