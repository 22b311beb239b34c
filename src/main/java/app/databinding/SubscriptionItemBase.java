package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.galravan.unreddit.data.model.Subscription;

/**
 * Holds a subscription item's time, name, detail and icon views.
 */
public abstract class SubscriptionItemBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView subscriptionTime;
    public final TextView subscriptionName;
    public final TextView subscriptionDetail;
    public final ShapeableImageView subscriptionIcon;
    public Subscription subscriptionModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first text view is the time, the second the name and the third the detail, then the icon;
     * the binding component comes last.
     */
    public SubscriptionItemBase(View view, TextView subscriptionTime, TextView subscriptionName, TextView subscriptionDetail, ShapeableImageView subscriptionIcon, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.subscriptionTime = subscriptionTime;
        this.subscriptionIcon = subscriptionIcon;
        this.subscriptionName = subscriptionName;
        this.subscriptionDetail = subscriptionDetail;
    }
}
