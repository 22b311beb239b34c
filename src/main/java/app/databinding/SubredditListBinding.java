/*
 * Base binding for a community's post list screen. It holds the MotionLayout root, the header
 * texts and image, the back, more and sort cards, the sort icon, the pull-to-refresh wrapper, the
 * post list, and a nested LoadingStateBinding. The subclass binds only the title and description
 * text from mSubreddit.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import app.flow.LoadingStateBinding;
import model.SubredditData;

import com.galravan.unreddit.ui.common.widget.CardButton;
import com.galravan.unreddit.ui.common.widget.PostRecyclerView;
import com.galravan.unreddit.ui.common.widget.PullToRefreshLayout;
import com.galravan.unreddit.ui.common.widget.SortIconView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SubredditListBinding extends ViewDataBinding {
	public final CardButton backCard;

	public final MotionLayout motionLayout;

	public final PostRecyclerView postList;

	/**
	 * A nested binding rather than a view. SubredditListBindingImpl passes null here when no
	 * loading_state view was found.
	 */
	public final LoadingStateBinding loadingState;

	public final CardButton moreCard;

	public final PullToRefreshLayout pullRefresh;

	public final CardButton sortCard;

	public final SortIconView sortIcon;

	public final TextView subredditActiveUsers;

	public final TextView subredditDescription;

	public final ShapeableImageView subredditImage;

	public final TextView subredditHeader;

	public final TextView subredditSubscribers;


	/**
	 * No setter marks this field dirty. After assigning it, call invalidateAll() to show the new
	 * title and description.
	 */
	public SubredditData mSubreddit;

	public SubredditListBinding(Object _bindingComponent, View _root, CardButton backCard,
			MotionLayout motionLayout, PostRecyclerView postList, LoadingStateBinding loadingState,
			CardButton moreCard, PullToRefreshLayout pullRefresh, CardButton sortCard,
			SortIconView sortIcon, TextView subredditActiveUsers, ShapeableImageView subredditImage,
			TextView subredditHeader, TextView subredditSubscribers, TextView subredditDescription) {
		// 0 means no observable fields are tracked.
		super(_bindingComponent, _root, 0);
		this.backCard = backCard;
		this.motionLayout = motionLayout;
		this.postList = postList;
		this.loadingState = loadingState;
		this.moreCard = moreCard;
		this.pullRefresh = pullRefresh;
		this.sortCard = sortCard;
		this.sortIcon = sortIcon;
		this.subredditActiveUsers = subredditActiveUsers;
		this.subredditImage = subredditImage;
		this.subredditHeader = subredditHeader;
		this.subredditSubscribers = subredditSubscribers;
		this.subredditDescription = subredditDescription;
	}
}
