package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of the sort a list is in.
 */
public class SortIconView extends ImageView {
    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public SortIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
