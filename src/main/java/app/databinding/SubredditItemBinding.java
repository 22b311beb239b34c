/*
 * Puts a SubredditData's name and description into a subreddit row. The constructor fills five
 * slots (two by view id), clears the tags on the bound views and invalidates. executeBindings
 * takes and clears the flags under the lock, then writes both texts when mask 3 is hit. The icon
 * and subscriber views are exposed but not set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galravan.unreddit.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.SubredditData;

public final class SubredditItemBinding extends SubredditItemBase {
    public static final SparseIntArray SUBREDDIT_VIEW_IDS;
    public long pendingFlags;

    static {
        SUBREDDIT_VIEW_IDS = new SparseIntArray();
        // The values are slots in the bindings array that mapBindings fills; they must match the indexes
        // read in the constructor.
        SUBREDDIT_VIEW_IDS.put(R.id.subreddit_image, 3);
        SUBREDDIT_VIEW_IDS.put(R.id.subreddit_subscribers, 4);
    }

    public SubredditItemBinding(View view) {
        this(view, mapBindings(view, 5, null, SUBREDDIT_VIEW_IDS));
    }

    private SubredditItemBinding(View view, Object[] bindings) {
        // Slots 1 and 2 have no id entry; they hold the name and the description. Slot 4 is the
        // subscriber count and slot 3 the icon.
        super(view, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (ShapeableImageView) bindings[3], null);
        // All bits set so the first pass through executeBindings sees every binding as dirty.
        this.pendingFlags = -1;
        ((MaterialCardView) bindings[0]).setTag(null);
        this.subredditName.setTag(null);
        this.subredditDescription.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks every binding dirty; requestRebind then schedules the pass.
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
        String descriptionText = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        SubredditData subredditData = this.subredditModel;
        // The model is read only when something is dirty and a model is set; otherwise both texts
        // stay null.
        if (!((dirtyFlags & 3) == 0 || subredditData == null)) {
            nameText = subredditData.name;
            descriptionText = subredditData.description;
        }
        if ((dirtyFlags & 3) != 0) {
            // With no model, null is passed for both views, which clears the text they show.
            TextViewBindingAdapter.setText(this.subredditName, nameText);
            TextViewBindingAdapter.setText(this.subredditDescription, descriptionText);
        }
    }
}
