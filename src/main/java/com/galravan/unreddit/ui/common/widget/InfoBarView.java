package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar that tells of a failed load and offers a retry (info_retry).
 */
public class InfoBarView extends LinearLayout {
    public InfoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bar. */
    public void show() {
        setVisibility(VISIBLE);
    }
}
