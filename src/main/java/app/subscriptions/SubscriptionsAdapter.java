/*
 * Shows subscriptions in a list. onCreateViewHolder inflates the item layout into a binding-backed
 * holder. onBindViewHolder fills that holder from the item at the position: binding variable, icon
 * loaded through Coil, detail text and colour chosen by service, and a click listener built with
 * the adapter and item. List changes are diffed with the shared DIFF_CALLBACK.
 */
package app.subscriptions;

import coil.Coil;

import app.about.ListItemDiffCallback;
import app.about.ItemClickListener;

import app.compat.ColorCompat;

import app.databinding.SubscriptionItemBase;
import app.databinding.SubscriptionItemBinding;

import com.galravan.unreddit.data.model.Subscription;

import coil.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import coil.request.ImageRequest;

import coil.size.Precision;
import coil.size.Scale;

import app.ui.ServiceStyles;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;

import com.galravan.unreddit.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SubscriptionsAdapter extends ListAdapter<Subscription, RecyclerView.ViewHolder> {
    public static final ListItemDiffCallback DIFF_CALLBACK = new ListItemDiffCallback(9);

    public final Function1<Subscription, Unit> onSubscription;

    public SubscriptionsAdapter(Function1<Subscription, Unit> onSubscription) {
        super(DIFF_CALLBACK);

        this.onSubscription = onSubscription;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubscriptionItemBase binding = androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_subscription, parent, false, null);
        return new SubscriptionViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns SubscriptionViewHolder.
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
        Subscription subscription = getItem(position);

        // Store the subscription variable and mark it dirty before rebinding
        SubscriptionItemBinding itemBinding = (SubscriptionItemBinding) subscriptionViewHolder.binding;
        itemBinding.subscriptionModel = subscription;
        synchronized (itemBinding) {
            // The pending bit is set while holding the binding's lock.
            itemBinding.pendingFlags |= 1L;
        }
        itemBinding.notifyChange();
        itemBinding.requestRebind();

        ShapeableImageView subscriptionImage = subscriptionViewHolder.binding.subscriptionIcon;
        ImageLoader imageLoader = Coil.imageLoader(subscriptionImage.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(subscriptionImage.getContext());
        request.data(subscription.icon);
        request.target(subscriptionImage);
        request.crossfade(true);
        request.scale(Scale.FILL);
        request.precision(Precision.AUTOMATIC);
        request.placeholder(R.drawable.icon_reddit_placeholder);
        // Coil shows the placeholder while loading and on error, and uses the fallback when the
        // icon data is null, so a subscription without an icon still shows the placeholder.
        request.error(R.drawable.icon_reddit_placeholder);

        request.fallback(R.drawable.icon_reddit_placeholder);
        imageLoader.enqueue(request.build());

        TextView subscriptionDetail = subscriptionViewHolder.binding.subscriptionDetail;
        subscriptionDetail.setTextColor(
                ColorCompat.getColor(
                        subscriptionDetail.getContext(),
                        ServiceStyles.getColorRes(subscription.service)
                )
        );
        String detail;
        // Reddit and teddit show only the service name. Lemmy formats the name with its instance.
        // Any other service throws, so a new service needs its own case here.
        switch (subscription.service) {
            case reddit:
            case teddit:
                detail = subscription.service.getDisplayName();
                break;
            case lemmy:
                detail = subscriptionDetail.getContext().getString(
                        R.string.service_instance_display,
                        subscription.service.getDisplayName(),
                        subscription.instance
                );
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        subscriptionDetail.setText(detail);

        // A new listener is set on every bind because holders are reused, and it must carry the
        // item now shown, not one bound earlier.
        subscriptionViewHolder.itemView.setOnClickListener(
                new ItemClickListener(subscriptionViewHolder.adapter, 13, subscription)
        );
    }
}
