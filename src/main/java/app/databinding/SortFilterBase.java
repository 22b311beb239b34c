/*
 * Holds every view of a sort and time filter panel: chips for sort modes and time ranges, their
 * two chip groups, a time group and label, and the root ConstraintLayout. It also holds the
 * SortType, which a subclass reads to decide which chips appear.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import sort.SortType;

public abstract class SortFilterBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Chip allChip;
    public final Chip firstSearchChip;
    public final Chip nonSearchChip;
    public final Chip dayChip;
    public final Chip hourChip;
    public final Chip monthChip;
    public final Chip newChip;
    public final Chip postChip;
    public final Chip secondSearchChip;
    public final Chip topChip;
    public final Chip trendingChip;
    public final Chip weekChip;
    public final Chip yearChip;
    public final ChipGroup sortChipGroup;
    public final ChipGroup timeChipGroup;
    public final Group timeGroup;
    public final ConstraintLayout rootLayout;
    public final TextView timeLabel;
    /**
     * Assigning this field does not request a rebind by itself; a pass must still be triggered
     * before the chips change.
     */
    public SortType sortType;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Eighteen views follow the root. The subclass passes them from its slot array in exactly this
     * order, so reordering the parameters means reordering those casts too.
     */
    public SortFilterBase(Object bindingComponent, View view, Chip allChip, Chip firstSearchChip, Chip nonSearchChip, Chip dayChip, Chip hourChip, Chip monthChip, Chip newChip, Chip postChip, Chip secondSearchChip, Chip topChip, Chip trendingChip, Chip weekChip, Chip yearChip, ChipGroup sortChipGroup, ChipGroup timeChipGroup, Group timeGroup, ConstraintLayout rootLayout, TextView timeLabel) {
        // The third argument reserves no local field slots in the base binding class.
        super(bindingComponent, view, 0);
        this.allChip = allChip;
        this.firstSearchChip = firstSearchChip;
        this.nonSearchChip = nonSearchChip;
        this.dayChip = dayChip;
        this.hourChip = hourChip;
        this.monthChip = monthChip;
        this.newChip = newChip;
        this.postChip = postChip;
        this.secondSearchChip = secondSearchChip;
        this.topChip = topChip;
        this.trendingChip = trendingChip;
        this.weekChip = weekChip;
        this.yearChip = yearChip;
        this.sortChipGroup = sortChipGroup;
        this.timeChipGroup = timeChipGroup;
        this.timeGroup = timeGroup;
        this.rootLayout = rootLayout;
        this.timeLabel = timeLabel;
    }
}
