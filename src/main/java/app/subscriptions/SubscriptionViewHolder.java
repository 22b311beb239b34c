/*
 * Holds one subscription row's data binding together with the adapter that created it. Bind code
 * reaches the row's views through the binding, and the row's click listener is given the adapter.
 */
package app.subscriptions;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SubscriptionItemBase;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_VIEW_TYPE = 0;

    public final SubscriptionsAdapter adapter;
    public final SubscriptionItemBase binding;

    public SubscriptionViewHolder(SubscriptionsAdapter adapter, SubscriptionItemBase binding) {
        // binding.getRoot() is the view this holder wraps.
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;
    }
}
