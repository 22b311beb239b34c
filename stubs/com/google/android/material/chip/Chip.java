// Stand-in for Material Components (not served): a chip, here a checkable box with a label.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class Chip extends CheckBox {
    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
