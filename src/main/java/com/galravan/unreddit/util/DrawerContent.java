/*
 * Adds nothing to FrameLayout; the two-argument constructor lets layouts inflate it from XML.
 */
package com.galravan.unreddit.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The content beside a drawer.
 */
public class DrawerContent extends FrameLayout {
    public DrawerContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
