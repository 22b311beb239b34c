package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * A card that acts as a button (back, more, sort on the community screen).
 */
public class CardButton extends MaterialCardView {
    /**
     * The two-argument constructor is the one layout inflation calls for this tag.
     */
    public CardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
