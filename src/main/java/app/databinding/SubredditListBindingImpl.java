/*
 * Builds the post list screen's binding from an inflated view. mapBindings collects eighteen
 * slots, and the constructor hands them to SubredditListBinding, wrapping the loading_state view
 * in its own LoadingStateBinding. executeBindings copies the subreddit's title and description
 * into the header and description texts. A pass runs when dirtyFlags has 0x1 or 0x2 set, and in
 * this class only invalidateAll() sets a bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.flow.LoadingStateBinding;
import model.SubredditData;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.CardButton;
import com.galravan.unreddit.ui.common.widget.PostRecyclerView;
import com.galravan.unreddit.ui.common.widget.PullToRefreshLayout;
import com.galravan.unreddit.ui.common.widget.SortIconView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SubredditListBindingImpl extends SubredditListBinding {
	/**
	 * Slots 3 to 17 come from these ids. Slot 0 is the root, and slots 1 and 2 come from binding
	 * tags.
	 */
	public static final SparseIntArray viewIdIndex;

	static {
		viewIdIndex = new SparseIntArray();
		viewIdIndex.put(R.id.loading_state, 3);
		viewIdIndex.put(R.id.subreddit_metrics_header, 4);
		viewIdIndex.put(R.id.subreddit_header, 5);
		viewIdIndex.put(R.id.subreddit_image, 6);
		viewIdIndex.put(R.id.back_card, 7);
		viewIdIndex.put(R.id.more_card, 8);
		viewIdIndex.put(R.id.sort_card, 9);
		viewIdIndex.put(R.id.sort_icon, 10);
		viewIdIndex.put(R.id.guideline_app_bar, 11);
		viewIdIndex.put(R.id.pull_refresh, 12);
		viewIdIndex.put(R.id.list_post, 13);
		viewIdIndex.put(R.id.subreddit_subscribers, 14);
		viewIdIndex.put(R.id.subreddit_subscribers_label, 15);
		viewIdIndex.put(R.id.subreddit_active_users, 16);
		viewIdIndex.put(R.id.subreddit_active_users_label, 17);
	}

	public long dirtyFlags;
	public SubredditListBindingImpl(View view) {
		Object[] bindings = mapBindings(view, 18, null, viewIdIndex);
		// bindings[0] is the root, so the layout's root must be a MotionLayout. The
		// LoadingStateBinding is created only when loading_state was found; otherwise null is
		// passed.
		super(null, view, (CardButton) bindings[7], (MotionLayout) bindings[0],
				(PostRecyclerView) bindings[13], bindings[3] != null ? LoadingStateBinding.bind((View) bindings[3]) : null, (CardButton) bindings[8],
				(PullToRefreshLayout) bindings[12], (CardButton) bindings[9], (SortIconView) bindings[10], (TextView) bindings[16],
				(ShapeableImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[14], (TextView) bindings[2]);
		this.dirtyFlags = -1L;
		// Clears the binding tags on the root and the two tag-mapped text views now that they are
		// mapped.
		this.motionLayout.setTag(null);
		this.subredditHeader.setTag(null);
		this.subredditDescription.setTag(null);
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}
	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Copy and clear under the lock, so a flag set during the pass is not lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String curSubredditTitleString = null;
		String curSubredditDescriptionString = null;
		SubredditData curSubredditValue = mSubreddit;
		if ((dirtyFlags & 0x3L) != 0) {
			// A null subreddit leaves both strings null, so both text views are set to null text.
			if (curSubredditValue != null) {
				curSubredditTitleString = curSubredditValue.title;
				curSubredditDescriptionString = curSubredditValue.description;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.subredditHeader, curSubredditTitleString);
			TextViewBindingAdapter.setText(this.subredditDescription, curSubredditDescriptionString);
		}
	}
}
