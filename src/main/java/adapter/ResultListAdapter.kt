/*
 * Shows paged user search results as data-bound item_search_user rows. Each bound row gets its
 * user and a click that navigates to that user's profile through the fragment's nav controller.
 * ItemDiff decides which rows changed between pages.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import app.databinding.UserItemBase
import app.search.ui.BindingHolder
import app.search.ui.ItemDiff
import com.galravan.unreddit.R
import entity.ResultItem
import navigation.OpenProfile

/** The users found, one row each, for [fragment]'s list while [owner] lives. */
class ResultListAdapter(val fragment: Fragment, val owner: LifecycleOwner) :
    PagingDataAdapter<ResultItem, BindingHolder>(ItemDiff()) {
    /**
     * With a null binding component, DataBindingUtil picks the binding by the layout's root tag.
     * The row is not attached to parent here; RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_search_user, parent, false, null),
    )

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // getItem is null for a placeholder that has not loaded yet, so the row keeps its earlier
        // binding and click.
        val user = getItem(position) ?: return
        (holder.binding as UserItemBase).userModel = user
        // A row opens the user's screen.
        holder.itemView.setOnClickListener { fragment.findNavController().navigate(OpenProfile(user.service, user.name)) }
        // invalidateAll marks every binding dirty, and executePendingBindings applies them now
        // instead of on the next frame, so a recycled row never shows the previous user.
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}
