/*
 * executeBindings reads the score and service from mPost. It formats the score with
 * Formatting.formatCount using the root view's context, and writes it and the instance type's
 * name() string into two text views. The remaining views are only mapped and handed to
 * PostInfoBinding. A pass runs when dirtyFlags has 0x1 or 0x2 set, and invalidateAll() sets 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.adapters.TextViewBindingAdapter;
import util.Formatting;
import instance.InstanceType;
import app.model.PostRowModel;

import com.galravan.unreddit.R;
import com.galravan.unreddit.data.model.Service;
import com.galravan.unreddit.ui.common.widget.BadgeView;

/**
 * Binds the score and the service type name into the row's two tagged text views (slots 1 and 2).
 */
public final class PostInfoImplBinding extends PostInfoBinding {
	public static final SparseIntArray viewIdIndex;

	static {
		viewIdIndex = new SparseIntArray();
		// Ids 3 to 9 point at views without binding tags; slots 1 and 2 come from tags, and the
		// constructor passes them as the score and service views.
		viewIdIndex.put(R.id.text_post_author, 3);
		viewIdIndex.put(R.id.post_badge, 4);
		viewIdIndex.put(R.id.text_subreddit, 5);
		viewIdIndex.put(R.id.group_crosspost, 6);
		viewIdIndex.put(R.id.text_crosspost, 7);
		viewIdIndex.put(R.id.text_crosspost_subreddit, 8);
		viewIdIndex.put(R.id.text_crosspost_author, 9);
	}

	/**
	 * Nonzero means a bind is pending. Nothing in this class adds 0x1, so only invalidateAll()
	 * schedules a pass.
	 */
	public long dirtyFlags;
	public PostInfoImplBinding(View view) {
		// Ten slots; bindings[6] must be a Group and bindings[4] a BadgeView, or the casts fail.
		Object[] bindings = mapBindings(view, 10, null, viewIdIndex);
		super(null, view, (Group) bindings[6], (BadgeView) bindings[4], (TextView) bindings[3],
				(TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5]);
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		// Clears the binding tags on the two tag-mapped views now that mapBindings has found them.
		this.scoreText.setTag(null);
		this.serviceText.setTag(null);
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
			// Take and clear the flags under the lock, so a change made during the pass schedules
			// another one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String curPostScoreString = null;
		String curPostServiceTypeNameString = null;
		// These defaults apply when mPost is null: the score formats as 0 and the service text
		// stays null.
		long curPostScoreVal = 0l;
		PostRowModel curPostValue = mPost;
		Service curPostServiceValue = null;
		InstanceType curPostServiceTypeValue = null;
		if ((dirtyFlags & 0x3L) != 0) {
			if (curPostValue != null) {
				curPostScoreVal = curPostValue.score;
				curPostServiceValue = curPostValue.service;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			curPostScoreString = Formatting.formatCount(getRoot().getContext(), curPostScoreVal, true);
			if (curPostServiceValue != null) {
				curPostServiceTypeValue = curPostServiceValue.instanceType;
			}
			if (curPostServiceTypeValue != null) {
				// A null service or a null instanceType leaves the service text null.
				curPostServiceTypeNameString = curPostServiceTypeValue.name();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.scoreText, curPostScoreString);
			TextViewBindingAdapter.setText(this.serviceText, curPostServiceTypeNameString);
		}
	}
}
