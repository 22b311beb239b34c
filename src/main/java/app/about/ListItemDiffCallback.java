package app.about;

import androidx.recyclerview.widget.DiffUtil;

import com.galravan.unreddit.data.model.Subscription;

/**
 * The item callback of the app's list adapters, one per kind: 9 compares subscriptions.
 */
@SuppressWarnings("rawtypes")
public final class ListItemDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ListItemDiffCallback(int kind) {
        this.kind = kind;
    }

    // A subscription is the same item when its name, service and instance match (its key within a profile).
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // kind is not read; both items must be Subscriptions or the casts throw.
        switch (kind) {
            default: {
                Subscription oldSubscription = (Subscription) oldItem;
                Subscription newSubscription = (Subscription) newItem;
                // The old item's name and instance must be non-null, since equals is called on
                // them.
                return oldSubscription.name.equals(newSubscription.name)
                        && oldSubscription.service == newSubscription.service
                        && oldSubscription.instance.equals(newSubscription.instance);
            }
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            default:
                // Runs only for pairs already judged the same item; a false result rebinds the
                // row.
                return oldItem.equals(newItem);
        }
    }
}
