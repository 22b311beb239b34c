package app.about;

import android.view.View;

import app.subscriptions.SubscriptionsAdapter;

/**
 * A list row's click, one per kind: 13 hands the subscription to its adapter's onSubscription.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object item;

    public ItemClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // kind is never read; every click casts owner to SubscriptionsAdapter and item to
        // Subscription, so any other pair throws ClassCastException.
        switch (kind) {
            default:
                ((SubscriptionsAdapter) owner).onSubscription.invoke((com.galravan.unreddit.data.model.Subscription) item);
        }
    }
}
