/*
 * Base binding for the post info header. It holds the author, score, service and subreddit texts,
 * the badge and the crosspost group, plus the PostRowModel that the subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.model.PostRowModel;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.BadgeView;

public abstract class PostInfoBinding extends ViewDataBinding {
	public final Group crosspostGroup;

	public final BadgeView badge;

	public final TextView authorText;

	public final TextView scoreText;

	public final TextView serviceText;

	public final TextView subredditText;


	/**
	 * No setter marks this field dirty. Assign it, then call invalidateAll() so the new post
	 * reaches the views.
	 */
	public PostRowModel mPost;

	public PostInfoBinding(Object _bindingComponent, View _root, Group crosspostGroup,
			BadgeView badge, TextView authorText, TextView scoreText,
			TextView serviceText, TextView subredditText) {
		super(_bindingComponent, _root, 0);
		this.crosspostGroup = crosspostGroup;
		this.badge = badge;
		this.authorText = authorText;
		this.scoreText = scoreText;
		this.serviceText = serviceText;
		this.subredditText = subredditText;
	}

	/**
	 * Asks DataBindingUtil for the include_post_info binding of this view and casts the result to
	 * PostInfoBinding.
	 */
	public static PostInfoBinding bind(View view) {
		return (PostInfoBinding) androidx.databinding.DataBindingUtil.bind(null, view, R.layout.include_post_info);
	}
}
