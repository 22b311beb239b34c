/*
 * Maps the metrics bar's views by id and passes five of them to PostMetricsBinding. It binds no
 * data, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.CheckableImageView;

public final class PostMetricsImplBinding extends PostMetricsBinding {
	/**
	 * Slot 0 is the root, which is found without an id. Slots 1 to 7 come from these ids.
	 */
	public static final SparseIntArray viewIdIndex;

	static {
		viewIdIndex = new SparseIntArray();
		viewIdIndex.put(R.id.image_vote_icon, 1);
		viewIdIndex.put(R.id.text_post_vote, 2);
		viewIdIndex.put(R.id.text_post_ratio, 3);
		viewIdIndex.put(R.id.image_comments_icon, 4);
		viewIdIndex.put(R.id.text_post_comments, 5);
		viewIdIndex.put(R.id.button_more, 6);
		viewIdIndex.put(R.id.button_save, 7);
	}

	public long dirtyFlags;
	public PostMetricsImplBinding(View view) {
		// Eight slots. The casts require button_more to be an ImageButton and button_save a
		// CheckableImageView.
		Object[] bindings = mapBindings(view, 8, null, viewIdIndex);
		super(null, view, (ImageButton) bindings[6], (CheckableImageView) bindings[7], (TextView) bindings[5],
				(TextView) bindings[3], (TextView) bindings[2]);
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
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
		// There are no expressions to evaluate. After the first pass, hasPendingBindings() returns
		// false until invalidateAll() is called again.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
