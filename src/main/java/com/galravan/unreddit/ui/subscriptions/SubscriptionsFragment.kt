/*
 * Shows the current profile's subscriptions and lets the user filter them. Each edit of the nested
 * search field goes to setSearchQuery, and each filtered list the view model emits is submitted to
 * the adapter while the view is at least started. Tapping a row navigates to that subscription's
 * community route. The search and close buttons share one listener class, told apart by the codes
 * 0 and 1.
 */
package com.galravan.unreddit.ui.subscriptions

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.core.LinkHandler
import app.flow.LayoutBinding
import app.subscriptions.SubscriptionsAdapter
import app.subscriptions.SubscriptionsClickListener
import app.subscriptions.SubscriptionsHostFragment
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import kotlinx.coroutines.launch
import navigation.Routes

/** The first screen: the current profile's subscriptions, filtered by the search bar's query. */
class SubscriptionsFragment : SubscriptionsHostFragment() {
  @JvmField
  var linkHandler: LinkHandler? = null
  /**
   * Set in onViewCreated; reading it earlier, as showSearch does, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: LayoutBinding

  private val viewModel: SubscriptionsViewModel by viewModels()

  // A row click opens the subscription's community.
  private val adapter = SubscriptionsAdapter { subscription ->
    findNavController().navigate(Routes.community(Service(subscription.service, subscription.instance), subscription.name))
  }

  /**
   * attachToRoot is false because the fragment manager adds the returned view to container itself.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_subscriptions, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = LayoutBinding.bind(view)
    (binding.listContent as RecyclerView).adapter = adapter
    view.requireViewById<View>(R.id.button_search).setOnClickListener(SubscriptionsClickListener(this, 0))
    view.requireViewById<View>(R.id.button_close).setOnClickListener(SubscriptionsClickListener(this, 1))
    ((binding.nestedBinding as LayoutBinding).searchInput as EditText).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) = viewModel.setSearchQuery(s?.toString().orEmpty())
    })
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and starts a fresh collect when it
      // returns; the view lifecycle scope ends it together with the view.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.subscriptions.collect { adapter.submitList(it) }
      }
    }
  }

  /** Shows the search bar (focused) in place of the title bar, or the title bar again. */
  fun showSearch(show: Boolean) {
    // The nested binding's root is the whole search bar, swapped with the title bar so that just
    // one of the two is visible.
    val searchBar = (binding.nestedBinding as LayoutBinding).root
    searchBar.visibility = if (show) View.VISIBLE else View.GONE
    binding.root.requireViewById<View>(R.id.title_bar).visibility = if (show) View.GONE else View.VISIBLE
    if (show) (binding.nestedBinding as LayoutBinding).searchInput.requestFocus()
  }
}
