// Stand-in for Material Components (not served): a row of chips with one checked at a time, telling its listener
// the checked chips' ids after each change.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChipGroup extends LinearLayout {
    private OnCheckedStateChangeListener listener;

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedStateChangeListener(OnCheckedStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Chip) {
            ((Chip) child).setOnCheckedChangeListener((button, checked) -> {
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof Chip chip) {
                        // ChipGroup allows several checked chips unless singleSelection is set;
                        // here checking one always unchecks the rest.
                        if (checked && chip != button) {
                            chip.setChecked(false);
                        }
                        if (chip.isChecked()) {
                            ids.add(chip.getId());
                        }
                    }
                }
                // Unlike ChipGroup, unchecking a chip does not notify the listener.
                if (checked && listener != null) {
                    listener.onCheckedChanged(this, ids);
                }
            });
        }
    }

    public interface OnCheckedStateChangeListener {
        void onCheckedChanged(ChipGroup group, List<Integer> checkedIds);
    }
}
