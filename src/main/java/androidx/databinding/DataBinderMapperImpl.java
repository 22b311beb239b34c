/*
 * Maps a layout id and its inflated root view to that layout's binding class, which
 * DataBindingUtil then returns. Each branch needs both the layout id and the root tag
 * layout/<name>_0. The first two layouts throw on a wrong tag, while the others fall through.
 * Anything unmatched yields null.
 */
package androidx.databinding;

import android.view.View;

import com.galravan.unreddit.R;

import app.databinding.ItemProfileBindingImpl;
import app.databinding.SubredditItemBinding;
import app.databinding.SubscriptionItemBinding;
import app.databinding.UserItemBinding;

/**
 * The app's binder mapper that DataBindingUtil loads. It binds the data-binding layouts whose binding classes are
 * in the build (item_subscription, item_search_subreddit, item_search_user, the community screen's three, the post row's include_post_flairs/info/metrics); com.galravan.unreddit.DataBinderMapperImpl takes over once all of its
 * binding classes build.
 */
public final class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * None of the bindings created here receive bindingComponent.
     */
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_subscription) {
            // Comparing the literal with equals keeps a null or missing tag from throwing here.
            if ("layout/item_subscription_0".equals(view.getTag())) {
                return new SubscriptionItemBinding(view);
            }
            // For this id, a wrong or missing tag is an error, not a fall-through. For example, a
            // view tagged layout/item_profile_0 passed with item_subscription's id throws and
            // names the received tag.
            throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.item_profile) {
            if ("layout/item_profile_0".equals(view.getTag())) {
                return new ItemProfileBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + view.getTag());
        }
        // From here on a tag mismatch does not throw. The branch is skipped, and if no later
        // branch matches, the method returns null.
        if (layoutId == R.layout.item_search_subreddit && "layout/item_search_subreddit_0".equals(view.getTag())) {
            return new SubredditItemBinding(view);
        }
        if (layoutId == R.layout.item_search_user && "layout/item_search_user_0".equals(view.getTag())) {
            return new UserItemBinding(view);
        }
        if (layoutId == R.layout.fragment_subreddit && "layout/fragment_subreddit_0".equals(view.getTag())) {
            // Binding class names here need not follow the layout names, so fragment_subreddit's
            // root binds as DrawerBinding. Look up a layout's class in this chain, not by its
            // name.
            return new app.databinding.DrawerBinding(view);
        }
        if (layoutId == R.layout.layout_subreddit_content && "layout/layout_subreddit_content_0".equals(view.getTag())) {
            return new app.databinding.SubredditListBindingImpl(view);
        }
        if (layoutId == R.layout.layout_subreddit_about && "layout/layout_subreddit_about_0".equals(view.getTag())) {
            return new app.databinding.SubredditBinding(view);
        }
        // The three post includes each bind on their own root, so every one needs its own tag
        // check.
        if (layoutId == R.layout.include_post_flairs && "layout/include_post_flairs_0".equals(view.getTag())) {
            return new app.databinding.PostBinding(view);
        }
        if (layoutId == R.layout.include_post_info && "layout/include_post_info_0".equals(view.getTag())) {
            return new app.databinding.PostInfoImplBinding(view);
        }
        if (layoutId == R.layout.include_post_metrics && "layout/include_post_metrics_0".equals(view.getTag())) {
            return new app.databinding.PostMetricsImplBinding(view);
        }
        if (layoutId == R.layout.fragment_user && "layout/fragment_user_0".equals(view.getTag())) {
            return new app.databinding.UserHeaderBinding(view);
        }
        if (layoutId == R.layout.fragment_sort && "layout/fragment_sort_0".equals(view.getTag())) {
            return new app.databinding.SortFilterBinding(view);
        }
        if (layoutId == R.layout.item_backup_type && "layout/item_backup_type_0".equals(view.getTag())) {
            return new app.databinding.TypeImageBinding(view);
        }
        if (layoutId == R.layout.item_user_comment && "layout/item_user_comment_0".equals(view.getTag())) {
            return new app.databinding.CommentItemBinding(view);
        }
        if (layoutId == R.layout.item_comment && "layout/item_comment_0".equals(view.getTag())) {
            return new app.databinding.ItemCommentBinding(view);
        }
        // Null tells the caller this mapper has no binding for the layout. For example, an
        // unlisted layout id, or item_comment with a null tag, ends here.
        return null;
    }
}
