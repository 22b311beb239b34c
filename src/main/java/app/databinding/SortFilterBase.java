package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import sort.SortType;

/**
 * Holds every chip, group and label of the sort filter sheet; the sort type decides which chips
 * are shown.
 */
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
    public SortType sortType;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each chip argument goes to the field of the same position, so callers must pass the chips in
     * exactly this order.
     */
    public SortFilterBase(Object obj, View view, Chip chip, Chip chip2, Chip chip3, Chip chip4, Chip chip5, Chip chip6, Chip chip7, Chip chip8, Chip chip9, Chip chip10, Chip chip11, Chip chip12, Chip chip13, ChipGroup chipGroup, ChipGroup chipGroup2, Group group, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, 0);
        this.allChip = chip;
        this.firstSearchChip = chip2;
        this.nonSearchChip = chip3;
        this.dayChip = chip4;
        this.hourChip = chip5;
        this.monthChip = chip6;
        this.newChip = chip7;
        this.postChip = chip8;
        this.secondSearchChip = chip9;
        this.topChip = chip10;
        this.trendingChip = chip11;
        this.weekChip = chip12;
        this.yearChip = chip13;
        this.sortChipGroup = chipGroup;
        this.timeChipGroup = chipGroup2;
        this.timeGroup = group;
        this.rootLayout = constraintLayout;
        this.timeLabel = textView;
    }
}
