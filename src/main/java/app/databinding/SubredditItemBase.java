/*
 * Holds a subreddit row's icon, name, description and subscriber count views, plus the
 * SubredditData model, for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import model.SubredditData;

public abstract class SubredditItemBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ShapeableImageView subredditIcon;
    public final TextView subredditName;
    public final TextView subredditDescription;
    public final TextView subredditSubscribers;
    public SubredditData subredditModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters do not follow the field order: name, subscribers, description, icon, then the
     * binding component last. Callers must pass the views in this order.
     */
    public SubredditItemBase(View view, TextView subredditName, TextView subredditSubscribers, TextView subredditDescription, ShapeableImageView subredditIcon, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.subredditIcon = subredditIcon;
        this.subredditName = subredditName;
        this.subredditSubscribers = subredditSubscribers;
        this.subredditDescription = subredditDescription;
    }
}
