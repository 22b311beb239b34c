package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a list that a pull refreshes.
 */
public class PullToRefreshLayout extends FrameLayout {
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
