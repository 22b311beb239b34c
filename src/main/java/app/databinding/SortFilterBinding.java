/*
 * Shows or hides the mode-specific chips in the sort panel according to the SortType. The
 * constructor fills nineteen slots, fourteen of them through the id table, then invalidates so the
 * first pass runs. executeBindings takes and clears the flags under the lock and compares sortType
 * with POST and SEARCH. It then sets the visibility of four chips; the other chips and groups are
 * only exposed as fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.galravan.unreddit.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import sort.SortType;

public final class SortFilterBinding extends SortFilterBase {
    public static final SparseIntArray SORT_VIEW_IDS;
    public long pendingFlags;

    static {
        // Each id maps to a slot index in the bindings array. Slots 0 to 4 have no entry here and
        // are filled by mapBindings from the layout itself.
        SORT_VIEW_IDS = new SparseIntArray();
        SORT_VIEW_IDS.put(R.id.text_title, 5);
        SORT_VIEW_IDS.put(R.id.group_general, 6);
        SORT_VIEW_IDS.put(R.id.chip_trending, 7);
        SORT_VIEW_IDS.put(R.id.chip_new, 8);
        SORT_VIEW_IDS.put(R.id.chip_top, 9);
        SORT_VIEW_IDS.put(R.id.group_view_time, 10);
        SORT_VIEW_IDS.put(R.id.text_time_label, 11);
        SORT_VIEW_IDS.put(R.id.group_time, 12);
        SORT_VIEW_IDS.put(R.id.chip_hour, 13);
        SORT_VIEW_IDS.put(R.id.chip_day, 14);
        SORT_VIEW_IDS.put(R.id.chip_week, 15);
        SORT_VIEW_IDS.put(R.id.chip_month, 16);
        SORT_VIEW_IDS.put(R.id.chip_year, 17);
        SORT_VIEW_IDS.put(R.id.chip_all, 18);
    }

    public SortFilterBinding(View view) {
        this(view, mapBindings(view, 19, null, SORT_VIEW_IDS));
    }

    private SortFilterBinding(View view, Object[] bindings) {
        super(null, view, (Chip) bindings[18], (Chip) bindings[3], (Chip) bindings[2], (Chip) bindings[14], (Chip) bindings[13], (Chip) bindings[16], (Chip) bindings[8], (Chip) bindings[4], (Chip) bindings[1], (Chip) bindings[9], (Chip) bindings[7], (Chip) bindings[15], (Chip) bindings[17], (ChipGroup) bindings[6], (ChipGroup) bindings[12], (Group) bindings[10], (ConstraintLayout) bindings[0], (TextView) bindings[11]);
        this.pendingFlags = -1;
        TextView titleText = (TextView) bindings[5];
        // Tags are cleared only on the root and on the four chips whose visibility is bound.
        this.firstSearchChip.setTag(null);
        this.nonSearchChip.setTag(null);
        this.postChip.setTag(null);
        this.secondSearchChip.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next pass recomputes all four visibilities.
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
    protected final void executeBindings() {
        long dirtyFlags;
        int searchVisibility = 0;
        int nonSearchVisibility;
        int postVisibility;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        SortType sortType = this.sortType;
        // Mask 3 covers bits 1 and 2. Example: for POST, isPost is true, isSearch false and
        // notSearch true, so the post and non-search chips show and both search chips become GONE.
        if ((dirtyFlags & 3) != 0) {
            // A null sortType matches neither constant, so only the non-search chip ends up
            // visible.
            boolean isPost = sortType == SortType.POST;
            boolean isSearch = sortType == SortType.SEARCH;
            boolean notSearch = sortType != SortType.SEARCH;
            if ((dirtyFlags & 3) != 0) {
                if (isPost) {
                    // The bits from 4 to 128 record which branch was taken; the later steps test
                    // only mask 3.
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isSearch) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (notSearch) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Chip visibility depends on whether the sort applies to posts or to a search
            postVisibility = isPost ? View.VISIBLE : View.GONE;
            // Both search chips share one value so they appear and hide together.
            searchVisibility = isSearch ? View.VISIBLE : View.GONE;
            nonSearchVisibility = notSearch ? View.VISIBLE : View.GONE;
        } else {
            // Zero equals View.VISIBLE, but these values are never applied, because the block
            // below tests the same mask.
            nonSearchVisibility = 0;
            postVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.firstSearchChip.setVisibility(searchVisibility);
            this.nonSearchChip.setVisibility(nonSearchVisibility);
            this.postChip.setVisibility(postVisibility);
            this.secondSearchChip.setVisibility(searchVisibility);
        }
    }
}
