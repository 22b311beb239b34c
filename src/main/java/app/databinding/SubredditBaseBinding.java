/*
 * Common parent for the community about bindings. It keeps the final view references a subclass
 * passes in and the current SubredditData, which subclasses fill through setSubreddit.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import model.SubredditData;

import com.galravan.unreddit.ui.common.widget.RedditView;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the community's about layout (layout_subreddit_about); holds the views and an abstract setter for the
 * bound data.
 */
public abstract class SubredditBaseBinding extends ViewDataBinding {
	public final TextView activeUsers;

	public final RedditView description;

	public final ConstraintLayout layout;

	public final RedditView publicDescription;

	public final MaterialButton subscribeButton;

	public final TextView subscribers;

	public final TextView titleText;


	/**
	 * The subclass reads this on each bind pass. Write it through setSubreddit so the change is
	 * marked dirty.
	 */
	public SubredditData mSubreddit;

	public SubredditBaseBinding(Object _bindingComponent, View _root,
			ConstraintLayout layout, TextView activeUsers, RedditView description,
			TextView titleText, RedditView publicDescription, MaterialButton subscribeButton,
			TextView subscribers) {
		// 0 tells ViewDataBinding there are no observable fields to track for this layout.
		super(_bindingComponent, _root, 0);
		this.layout = layout;
		this.activeUsers = activeUsers;
		this.description = description;
		this.titleText = titleText;
		this.publicDescription = publicDescription;
		this.subscribeButton = subscribeButton;
		this.subscribers = subscribers;
	}

	/**
	 * SubredditBinding's version stores the value, sets dirty bit 0x1, notifies observers and
	 * requests a rebind.
	 */
	public abstract void setSubreddit(SubredditData subreddit);
}
