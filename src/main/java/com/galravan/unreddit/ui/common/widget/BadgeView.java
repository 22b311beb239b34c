package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A poster's badge (moderator, admin, bot) beside a name.
 */
public class BadgeView extends TextView {
    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
