package app.subscriptions;

import androidx.recyclerview.widget.b2_2;

import app.databinding.SubscriptionItemBase;

public final class SubscriptionViewHolder extends b2_2 {
    /**
     * Only one view type is used, so this is always 0.
     */
    public static final int ITEM_VIEW_TYPE = 0;

    public final SubscriptionsAdapter adapter;
    public final SubscriptionItemBase binding;

    public SubscriptionViewHolder(SubscriptionsAdapter adapter, SubscriptionItemBase binding) {
        // binding.j is the view this holder wraps.
        super(binding.j);

        this.adapter = adapter;
        this.binding = binding;
    }
}
