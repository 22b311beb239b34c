/*
 * TextView that adds no behaviour of its own, only the constructor that layout inflation calls.
 */
package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text of the forum (descriptions).
 */
public class RedditView extends TextView {
    public RedditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
