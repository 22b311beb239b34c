/*
 * Base binding for the post metrics bar. It holds the more and save buttons and the comments,
 * ratio and vote texts, and carries no model field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.CheckableImageView;

public abstract class PostMetricsBinding extends ViewDataBinding {
	public final TextView commentsText;

	public final ImageButton moreButton;

	public final CheckableImageView saveButton;

	public final TextView ratioText;

	public final TextView voteText;


	public PostMetricsBinding(Object _bindingComponent, View _root, ImageButton moreButton,
			CheckableImageView saveButton, TextView commentsText, TextView ratioText,
			TextView voteText) {
		super(_bindingComponent, _root, 0);
		this.moreButton = moreButton;
		this.saveButton = saveButton;
		this.commentsText = commentsText;
		this.ratioText = ratioText;
		this.voteText = voteText;
	}

	/**
	 * Asks DataBindingUtil for the include_post_metrics binding of this view and casts the result
	 * to PostMetricsBinding.
	 */
	public static PostMetricsBinding bind(View view) {
		return (PostMetricsBinding) androidx.databinding.DataBindingUtil.bind(null, view, R.layout.include_post_metrics);
	}
}
