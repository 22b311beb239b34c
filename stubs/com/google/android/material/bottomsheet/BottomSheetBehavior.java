// Stand-in for Material Components (not served): the state and width cap of a bottom sheet, kept on its view;
// the sheet view relays out when either changes.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.galravan.unreddit.R;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    private final V view;
    private int state = STATE_COLLAPSED;
    private int maxWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    private BottomSheetBehavior(V view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        Object kept = view.getTag(R.id.design_bottom_sheet);
        if (kept == null) {
            kept = new BottomSheetBehavior<>(view);
            view.setTag(R.id.design_bottom_sheet, kept);
        }
        return (BottomSheetBehavior<V>) kept;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        view.requestLayout();
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        view.requestLayout();
    }
}
