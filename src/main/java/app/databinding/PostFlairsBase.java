/*
 * Declares the views of a post's flair strip (two icon and text pairs, an image, a badge and two
 * labels) and the PostRowModel they show. setFlair is left for a subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.BadgeView;

import app.model.PostRowModel;

public abstract class PostFlairsBase extends ViewDataBinding {
    public final ImageView flairIcon1;
    public final ImageView flairIcon2;
    public final TextView flairText1;
    public final TextView flairText2;
    public final ImageView flairImage;
    public final BadgeView flairBadge;
    public final TextView flairLabel1;
    public final TextView flairLabel2;
    public PostRowModel flairModel;

    public PostFlairsBase(Object bindingComponent, View view, ImageView flairIcon1, ImageView flairIcon2, TextView flairText1, TextView flairText2, ImageView flairImage, BadgeView flairBadge, TextView flairLabel1, TextView flairLabel2) {
        // The third argument reserves no local field slots in the base binding class.
        super(bindingComponent, view, 0);
        this.flairIcon1 = flairIcon1;
        this.flairIcon2 = flairIcon2;
        this.flairText1 = flairText1;
        this.flairText2 = flairText2;
        this.flairImage = flairImage;
        this.flairBadge = flairBadge;
        this.flairLabel1 = flairLabel1;
        this.flairLabel2 = flairLabel2;
    }

    public static PostFlairsBase bind(View view) {
        // Looks up the binding for an already inflated view using include_post_flairs and casts
        // the result. The view must therefore come from that layout.
        return (PostFlairsBase) DataBindingUtil.bind(null, view, R.layout.include_post_flairs);
    }

    /**
     * Each subclass decides how a new model is stored and how a rebind is triggered.
     */
    public abstract void setFlair(PostRowModel flairModel);
}
