/*
 * RecyclerView that adds no behaviour; its one constructor takes the context and attributes passed
 * in by layout inflation.
 */
package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a feed's posts.
 */
public class PostRecyclerView extends RecyclerView {
    public PostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
