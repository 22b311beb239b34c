package com.galravan.unreddit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame around a list that a pull refreshes: a downward drag of more than 64dp that starts while the list
 * shows its top calls the refresh listener; the frame is refreshing until the load ends.
 */
public class PullToRefreshLayout extends FrameLayout {
    private Runnable onRefresh;
    private boolean refreshing;
    /**
     * NaN means no pull is being tracked; any comparison with NaN is false.
     */
    private float downY = Float.NaN;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(Runnable listener) {
        onRefresh = listener;
    }

    /**
     * Stays true until the owner calls setRefreshing(false); until then a pull calls no listener.
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // If the first child can still scroll up, the list is not at its top, so the
                // gesture is not tracked.
                downY = getChildCount() > 0 && getChildAt(0).canScrollVertically(-1) ? Float.NaN : event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only the down and up positions count. With density 2.75 the threshold is 176 px.
                boolean pulled = event.getY() - downY > 64 * getResources().getDisplayMetrics().density;
                downY = Float.NaN;
                if (pulled) {
                    // A pull is no tap: the list's rows see it cancelled.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (!refreshing && onRefresh != null) {
                        refreshing = true;
                        onRefresh.run();
                    }
                    // The up event itself is consumed here; the children got only the cancel.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
