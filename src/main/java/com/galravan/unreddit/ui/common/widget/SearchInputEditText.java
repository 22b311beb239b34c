package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field of the app's search bars.
 */
public class SearchInputEditText extends TextInputEditText {
    /**
     * The two-argument constructor is the one layout inflation calls for this field.
     */
    public SearchInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
