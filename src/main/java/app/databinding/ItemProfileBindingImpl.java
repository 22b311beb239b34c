/*
 * Data-binding class for item_profile. It finds the name and delete icon through mapBindings, then
 * writes profile.name into the name view on each rebind after invalidateAll. dirtyFlags records
 * pending work under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galravan.unreddit.R;

import entity.ProfileEntity;

/**
 * Binds the profile's name into item_profile.
 */
public final class ItemProfileBindingImpl extends ItemProfileBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.profile_name, 1);
        VIEW_IDS.put(R.id.delete_icon, 2);
    }

    public ItemProfileBindingImpl(View view) {
        // Three slots: 0 root, 1 name, 2 delete icon.
        this(view, mapBindings(view, 3, null, VIEW_IDS));
    }

    private ItemProfileBindingImpl(View view, Object[] bindings) {
        super(view, (TextView) bindings[1], (View) bindings[2]);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void notifyProfileChanged() {
        notifyChange();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the value 2. executeBindings tests the mask 3, and 2 & 3 = 2, so this alone
            // rewrites the name on the next pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so an invalidate arriving
            // after this point schedules another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileEntity profile = this.profile;
        if ((flags & 3) != 0) {
            // A null profile clears the text; for example, invalidateAll with no profile set
            // leaves the name empty.
            TextViewBindingAdapter.setText(this.profileName, profile != null ? profile.name : null);
        }
    }
}
