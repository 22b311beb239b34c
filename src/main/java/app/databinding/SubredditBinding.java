/*
 * Binds a SubredditData to the about layout. setSubreddit stores it, sets bit 0x1 and requests a
 * rebind, and executeBindings then writes only its title into titleText. Bit 0x2 from
 * invalidateAll() forces the same pass, which is how the first bind after construction happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.SubredditData;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.RedditView;
import com.google.android.material.button.MaterialButton;

public final class SubredditBinding extends SubredditBaseBinding {
	/**
	 * Slot 0 is the root and slot 1, the title, comes from a binding tag. The other slots come
	 * from these ids.
	 */
	public static final SparseIntArray viewIdIndex;

	static {
		viewIdIndex = new SparseIntArray();
		viewIdIndex.put(R.id.subreddit_public_description, 2);
		viewIdIndex.put(R.id.subreddit_subscribers, 3);
		viewIdIndex.put(R.id.subreddit_subscribers_label, 4);
		viewIdIndex.put(R.id.subreddit_active_users, 5);
		viewIdIndex.put(R.id.subreddit_active_users_label, 6);
		viewIdIndex.put(R.id.subreddit_subscribe_button, 7);
		viewIdIndex.put(R.id.scroll_view, 8);
		viewIdIndex.put(R.id.subreddit_description, 9);
	}

	public long dirtyFlags;
	public SubredditBinding(View view) {
		Object[] bindings = mapBindings(view, 10, null, viewIdIndex);
		// bindings[0] is the root, so the layout field is the view that was passed in.
		super(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[5], (RedditView) bindings[9],
				(TextView) bindings[1], (RedditView) bindings[2], (MaterialButton) bindings[7], (TextView) bindings[3]);
		this.dirtyFlags = -1L;
		// The tags on the root and the title were needed only by mapBindings.
		this.layout.setTag(null);
		this.titleText.setTag(null);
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
		synchronized (this) {
			// Copy and clear under the lock. A setSubreddit call during the pass then sets 0x1
			// again and schedules another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String curSubredditTitleString = null;
		SubredditData curSubredditValue = mSubreddit;
		if ((dirtyFlags & 0x3L) != 0) {
			// A null subreddit sets the title text to null.
			if (curSubredditValue != null) {
				curSubredditTitleString = curSubredditValue.title;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, curSubredditTitleString);
		}
	}
	@Override
	public void setSubreddit(SubredditData subreddit) {
		this.mSubreddit = subreddit;
		synchronized(this) {
			// Setting 0x1 (or a pending 0x2) makes the next executeBindings rebind the title.
			dirtyFlags |= 0x1L;
		}
		// notifyChange() runs before the rebind request; the order is kept as written.
		notifyChange();
		super.requestRebind();
	}
}
