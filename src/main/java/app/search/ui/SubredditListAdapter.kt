package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubredditItemBase
import com.galravan.unreddit.R
import model.SubredditData

/** The communities found: each row shows a community and opens it through [onClick]. */
class SubredditListAdapter(private val onClick: (SubredditData) -> Unit) :
    PagingDataAdapter<SubredditData, BindingHolder>(ItemDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_search_subreddit, parent, false, null),
    )

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // Placeholders come back null while pages load, and such a row is left unbound.
        val item = getItem(position) ?: return
        (holder.binding as SubredditItemBase).subredditModel = item
        // Forces the binding to re-evaluate with the new item.
        holder.binding.invalidateAll()
        // Applies it now rather than next frame, so a recycled row never shows its previous
        // community.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

/** A row and its binding. */
class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** Items are told apart by identity; the paging adapter rebinds its rows on every change. */
class ItemDiff<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Identity, not equals. An equal item that is a new object counts as a different item, so its
     * row is replaced.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
}
