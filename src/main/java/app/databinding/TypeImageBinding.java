/*
 * Binds an item card whose image view has id type_image. executeBindings reads mTypeData.image and
 * writes that image's getUrl() string into typeText. The card is the root view, and the type text
 * comes from a binding tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.ImageData;
import app.model.TypeData;

import com.galravan.unreddit.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class TypeImageBinding extends ItemBaseBinding {
	public static final SparseIntArray viewIdIndex;

	static {
		viewIdIndex = new SparseIntArray();
		viewIdIndex.put(R.id.type_image, 2);
	}

	/**
	 * Holds 2 after construction, and executeBindings clears it. Only invalidateAll() sets it in
	 * this class, so a changed mTypeData needs an invalidateAll() call to rebind.
	 */
	public long dirtyFlags;
	public TypeImageBinding(View view) {
		Object[] bindings = mapBindings(view, 3, null, viewIdIndex);
		super(null, view, (MaterialCardView) bindings[0], (ShapeableImageView) bindings[2], (TextView) bindings[1]);
		this.dirtyFlags = -1L;
		this.card.setTag(null);
		this.typeText.setTag(null);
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String curTypeDataImageUrlString = null;
		TypeData curTypeDataValue = mTypeData;
		ImageData curTypeDataImageValue = null;
		if ((dirtyFlags & 0x3L) != 0) {
			// A null TypeData or a null image leaves the URL null, so typeText is set to null
			// text.
			if (curTypeDataValue != null) {
				curTypeDataImageValue = curTypeDataValue.image;
			}
			if (curTypeDataImageValue != null) {
				curTypeDataImageUrlString = curTypeDataImageValue.getUrl();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.typeText, curTypeDataImageUrlString);
		}
	}
}
