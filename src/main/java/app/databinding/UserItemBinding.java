/*
 * Writes a UserModel's name into a user row; the icon view is exposed but not set. The constructor
 * fills three slots (the icon by id), clears the tags on the card and the name view, and
 * invalidates. executeBindings clears the flags under the lock and sets the name text when mask 3
 * is hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galravan.unreddit.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.UserModel;

public final class UserItemBinding extends UserItemBase {
    public static final SparseIntArray USER_VIEW_IDS;
    public long pendingFlags;

    static {
        USER_VIEW_IDS = new SparseIntArray();
        USER_VIEW_IDS.put(R.id.user_image, 2);
    }

    public UserItemBinding(View view) {
        this(view, mapBindings(view, 3, null, USER_VIEW_IDS));
    }

    private UserItemBinding(View view, Object[] bindings) {
        // Slot 2 is the icon from the id table, and slot 1 is the name, which has no id entry.
        super(null, view, (ShapeableImageView) bindings[2], (TextView) bindings[1]);
        this.pendingFlags = -1;
        ((MaterialCardView) bindings[0]).setTag(null);
        this.userName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks every binding dirty; a rebind is then requested.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String nameText = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        UserModel userModel = this.userModel;
        // The model is read only on a dirty pass. With no model, the text stays null and the name
        // view is cleared.
        if (!((dirtyFlags & 3) == 0 || userModel == null)) {
            nameText = userModel.name;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.userName, nameText);
        }
    }
}
