// Stand-in for Material Components (not served): a card, here a plain frame around its content.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
