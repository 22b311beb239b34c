package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon button with an on/off state (the save button of a post).
 */
public class CheckableImageView extends ImageView {
    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
