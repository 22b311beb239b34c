package app.subscriptions;

import app.core.DummyDelegate;

import app.about.CreditDiffCallback;
import app.about.ItemClickListener;

import app.compat.ColorCompat;

import app.databinding.SubscriptionItemBase;
import app.databinding.SubscriptionItemBinding;

import app.entity.Subscription;

import app.image.ImageClient;

import app.lambda.ActionLambda;

import app.request.RequestBuilder;

import app.size.PrecisionMode;
import app.size.ScaleMode;

import app.ui.ServiceStyles;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.p0_2;

import com.galravan.unreddit.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SubscriptionsAdapter extends p0_2 {
    public static final CreditDiffCallback DIFF_CALLBACK = new CreditDiffCallback(9);

    public final yb.b_2 host;

    public SubscriptionsAdapter(ActionLambda host) {
        super(DIFF_CALLBACK);

        this.host = host;
    }

    @Override
    public final b2_2 m(RecyclerView parent, int viewType) {
        SubscriptionItemBase binding = (SubscriptionItemBase) androidx.databinding.e_2.f0(
                LayoutInflater.from(parent.getContext()), R.layout.item_subscription, parent, false, null);
        return new SubscriptionViewHolder(this, binding);
    }

    @Override
    public final void k(b2_2 holder, int position) {
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
        Subscription subscription = (Subscription) v(position);

        // Store the subscription variable and mark it dirty before rebinding
        SubscriptionItemBinding itemBinding = (SubscriptionItemBinding) subscriptionViewHolder.binding;
        itemBinding.subscription = subscription;
        // The flag is set under the binding's lock.
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 1L;
        }
        itemBinding.J();
        subscriptionViewHolder.binding.j0();

        ShapeableImageView subscriptionImage = subscriptionViewHolder.binding.subscriptionImage;
        ImageClient imageClient = DummyDelegate.getImageLoader(subscriptionImage.getContext());
        RequestBuilder request = new RequestBuilder(subscriptionImage.getContext());
        request.data = subscription.icon;
        request.target(subscriptionImage);
        request.crossfade();
        request.scale = ScaleMode.FILL;
        request.precision = PrecisionMode.AUTOMATIC;
        // The same drawable is used for placeholder, error and fallback, so a missing or failed
        // icon looks the same as one still loading.
        request.placeholderResId = R.drawable.icon_reddit_placeholder;
        request.placeholderDrawable = null;
        request.error(R.drawable.icon_reddit_placeholder);

        request.fallback(R.drawable.icon_reddit_placeholder);
        imageClient.enqueue(request.build());

        TextView subscriptionDetail = subscriptionViewHolder.binding.subscriptionDetail;
        // The detail text takes its color from the subscription's service.
        subscriptionDetail.setTextColor(
                ColorCompat.getColor(
                        subscriptionDetail.getContext(),
                        ServiceStyles.getColorRes(subscription.service)
                )
        );
        String detail;
        // Reddit and Teddit show only the service name. Lemmy also shows the instance, formatted
        // by the string resource. Any other service value throws, so a new service needs a case
        // here before it is bound.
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
                throw new z_2();
        }
        subscriptionDetail.setText(detail);

        // Each bind replaces the click listener, so a recycled row acts on its current
        // subscription.
        subscriptionViewHolder.x.setOnClickListener(
                new ItemClickListener(subscriptionViewHolder.adapter, 13, subscription)
        );
    }
}
