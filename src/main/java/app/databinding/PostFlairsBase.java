package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.BadgeView;

import app.model.PostRowModel;

/**
 * Holds the flair icons, texts, image, badge and labels of a post.
 */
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

    public PostFlairsBase(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, ImageView imageView3, BadgeView badgeView, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.flairIcon1 = imageView;
        this.flairIcon2 = imageView2;
        this.flairText1 = textView;
        this.flairText2 = textView2;
        this.flairImage = imageView3;
        this.flairBadge = badgeView;
        this.flairLabel1 = textView3;
        this.flairLabel2 = textView4;
    }

    /**
     * Binds an existing view inflated from include_post_flairs; other layouts do not fit this
     * cast.
     */
    public static PostFlairsBase bind(View view) {
        return (PostFlairsBase) DataBindingUtil.bind(null, view, R.layout.include_post_flairs);
    }

    /**
     * Subclasses store the model and schedule a rebind.
     */
    public abstract void setFlair(PostRowModel flairModel);
}
