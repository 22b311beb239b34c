/*
 * Binds a post row's flair views. setFlair stores a PostRowModel and schedules a rebind, and
 * executeBindings turns the model's Boolean flags into VISIBLE or GONE for seven views and copies
 * one label's text. State lives in dirtyFlags, guarded by synchronized(this). Bit 0x1 means the
 * model changed and bit 0x2 means everything is invalid. Each binding step runs only when one of
 * these two bits is set. The view fields and flairModel belong to PostFlairsBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.PostRowModel;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.BadgeView;

public final class PostBinding extends PostFlairsBase {
	/**
	 * Maps view ids to slots in the array that mapBindings returns. Only the badge is found by id,
	 * at slot 8. Slot 0 is the root, and the other slots the constructor uses come from the
	 * layout's binding tags.
	 */
	public static final SparseIntArray viewIdIndex;

	static {
		viewIdIndex = new SparseIntArray();
		viewIdIndex.put(R.id.post_badge, 8);
	}

	public long dirtyFlags;
	public PostBinding(View view) {
		// Nine slots, indexed 0 to 8. Each cast below throws ClassCastException if the layout puts
		// a different view type in that slot.
		Object[] bindings = mapBindings(view, 9, null, viewIdIndex);
		super(null, view, (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[1],
				(TextView) bindings[3], (ImageView) bindings[4], (BadgeView) bindings[8], (TextView) bindings[2], (TextView) bindings[7]);
		// -1 marks every bit dirty until invalidateAll() below narrows the value to 2.
		this.dirtyFlags = -1L;
		// The binding tags were needed only by mapBindings, so they are cleared. The root then
		// carries this binding under R.id.dataBinding, where data binding looks it up from the
		// view.
		flairIcon1.setTag(null);
		flairIcon2.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		flairText1.setTag(null);
		flairText2.setTag(null);
		flairImage.setTag(null);
		flairLabel1.setTag(null);
		flairLabel2.setTag(null);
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
		// Sets exactly 0x2 and drops any pending 0x1. Either way the value is nonzero under mask
		// 0x3, so the next pass rebinds everything.
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}
	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Copy and clear under the lock. A setFlair call made during the pass then sets the bit
		// again and schedules another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		PostRowModel curFlairValue = flairModel;
		long modelDirty = dirtyFlags & 0x3L;
		Boolean showFlairIcon2 = null;
		int flairIcon2Visibility;
		int flairLabel1Visibility;
		int flairText2Visibility;
		int flairImageVisibility;
		String flairLabel2Text;
		int flairText1Visibility;
		int flairIcon1Visibility;
		int flairLabel2Visibility;
		if (modelDirty != 0) {
			Boolean hideFlairLabel2;
			Boolean showFlairLabel1;
			Boolean showFlairText2;
			Boolean showFlairImage;
			Boolean showFlairIcon1;
			Boolean showFlairText1;
			if (curFlairValue != null) {
				showFlairIcon2 = curFlairValue.showFlairIcon2;
				hideFlairLabel2 = curFlairValue.hideFlairLabel2;
				showFlairLabel1 = curFlairValue.showFlairLabel1;
				showFlairText2 = curFlairValue.showFlairText2;
				showFlairImage = curFlairValue.showFlairImage;
				showFlairIcon1 = curFlairValue.showFlairIcon1;
				showFlairText1 = curFlairValue.showFlairText1;
				flairLabel2Text = curFlairValue.flairLabel2Text;
			}
			else {
				flairLabel2Text = null;
				showFlairText1 = null;
				hideFlairLabel2 = null;
				showFlairLabel1 = null;
				showFlairText2 = null;
				showFlairImage = null;
				showFlairIcon1 = null;
			}

			// safeUnbox turns null into false. With a null model all seven flags read false, so
			// six views go GONE. flairLabel2 becomes VISIBLE with null text, because its flag is
			// inverted.
			boolean showFlairIcon2Read = ViewDataBinding.safeUnbox(showFlairIcon2);
			boolean hideFlairLabel2Read = ViewDataBinding.safeUnbox(hideFlairLabel2);
			boolean showFlairLabel1Read = ViewDataBinding.safeUnbox(showFlairLabel1);
			boolean showFlairText2Read = ViewDataBinding.safeUnbox(showFlairText2);
			boolean showFlairImageRead = ViewDataBinding.safeUnbox(showFlairImage);
			boolean showFlairIcon1Read = ViewDataBinding.safeUnbox(showFlairIcon1);
			boolean showFlairText1Read = ViewDataBinding.safeUnbox(showFlairText1);
			// per-expression flag bits; only the model bits are checked below
			if (modelDirty != 0) {
				dirtyFlags |= showFlairIcon2Read ? 0x800L : 0x400L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= showFlairLabel1Read ? 0x80L : 0x40L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= showFlairText2Read ? 0x8000L : 0x4000L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= showFlairImageRead ? 0x8L : 0x4L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= showFlairIcon1Read ? 0x200L : 0x100L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= showFlairText1Read ? 0x2000L : 0x1000L;
			}

			flairIcon2Visibility = ((showFlairIcon2Read) ? (View.VISIBLE) : (View.GONE));
			// The model holds a hide flag for this label, so the value is negated: hideFlairLabel2
			// false gives VISIBLE.
			boolean flairLabel2Shown = !hideFlairLabel2Read;
			flairLabel1Visibility = ((showFlairLabel1Read) ? (View.VISIBLE) : (View.GONE));
			flairText2Visibility = ((showFlairText2Read) ? (View.VISIBLE) : (View.GONE));
			flairImageVisibility = ((showFlairImageRead) ? (View.VISIBLE) : (View.GONE));
			flairIcon1Visibility = ((showFlairIcon1Read) ? (View.VISIBLE) : (View.GONE));
			flairText1Visibility = ((showFlairText1Read) ? (View.VISIBLE) : (View.GONE));
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= flairLabel2Shown ? 0x20L : 0x10L;
			}
			flairLabel2Visibility = ((flairLabel2Shown) ? (View.VISIBLE) : (View.GONE));
		}
		else {
			// Nothing is dirty, so these zeros only satisfy definite assignment. They are never
			// applied, because the block below checks the same mask.
			flairLabel2Text = null;
			flairText1Visibility = 0;
			flairLabel2Visibility = 0;
			flairIcon1Visibility = 0;
			flairIcon2Visibility = 0;
			flairLabel1Visibility = 0;
			flairText2Visibility = 0;
			flairImageVisibility = 0;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.flairIcon1.setVisibility(flairIcon1Visibility);
			this.flairIcon2.setVisibility(flairIcon2Visibility);
			this.flairText1.setVisibility(flairText1Visibility);
			this.flairText2.setVisibility(flairText2Visibility);
			this.flairImage.setVisibility(flairImageVisibility);
			this.flairLabel1.setVisibility(flairLabel1Visibility);
			TextViewBindingAdapter.setText(this.flairLabel2, flairLabel2Text);
			this.flairLabel2.setVisibility(flairLabel2Visibility);
		}
	}
	@Override
	public void setFlair(PostRowModel flairModel) {
		this.flairModel = flairModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyChange();
		super.requestRebind();
	}
}
