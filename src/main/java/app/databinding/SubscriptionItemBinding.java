/*
 * Shows a Subscription's name and a formatted time in a subscription row. The constructor maps
 * five slots (two by view id) and invalidates. executeBindings takes and clears the flags under
 * the lock. When mask 3 is hit, it formats the time and sets both texts.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galravan.unreddit.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.galravan.unreddit.data.model.Subscription;
import util.Formatting;

public final class SubscriptionItemBinding extends SubscriptionItemBase {
    public static final SparseIntArray SUBSCRIPTION_VIEW_IDS;
    public long pendingFlags;

    static {
        SUBSCRIPTION_VIEW_IDS = new SparseIntArray();
        SUBSCRIPTION_VIEW_IDS.put(R.id.subscription_image, 3);
        SUBSCRIPTION_VIEW_IDS.put(R.id.text_service, 4);
    }

    public SubscriptionItemBinding(View view) {
        this(view, mapBindings(view, 5, null, SUBSCRIPTION_VIEW_IDS));
    }

    private SubscriptionItemBinding(View view, Object[] bindings) {
        // Slot 2 becomes the time view and slot 1 the name. Slot 4, the text_service view, is
        // passed as the detail, and slot 3 as the icon.
        super(view, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (ShapeableImageView) bindings[3], null);
        this.pendingFlags = -1;
        ((MaterialCardView) bindings[0]).setTag(null);
        this.subscriptionTime.setTag(null);
        this.subscriptionName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next pass formats the time again and rewrites both
            // texts.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // With no model, the time stays 0 and is still formatted. The time view then shows the
        // formatter's text for 0, while the name text is cleared.
        long time = 0;
        String timeText = null;
        String nameText = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        Subscription subscription = this.subscriptionModel;
        if ((dirtyFlags & 3) != 0) {
            if (subscription != null) {
                nameText = subscription.name;
                time = subscription.time;
            }
            // A context is needed by the formatter, so the root view supplies it.
            Context context = getRoot().getContext();
            timeText = Formatting.formatTime(context, time, true);
        }
        if ((dirtyFlags & 3) != 0) {
            // Only the time and name views are written; the detail and icon views keep whatever
            // they hold.
            TextViewBindingAdapter.setText(this.subscriptionTime, timeText);
            TextViewBindingAdapter.setText(this.subscriptionName, nameText);
        }
    }
}
