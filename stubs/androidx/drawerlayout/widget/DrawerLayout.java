// Stand-in for androidx.drawerlayout (not served): a frame whose children with a left/start or right/end
// layout_gravity are drawers, closed (hidden); the other children are the content. A swipe that starts within
// 20dp of an edge and moves 48dp inwards opens that edge's drawer (the touch goes no further); a tap beside an open drawer closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private float downX = Float.NaN;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edgeOf(child) != 0) {
            // Closed drawers are GONE here; DrawerLayout lays them out off-screen and INVISIBLE.
            child.setVisibility(GONE);
        }
    }

    private int edgeOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int horizontal = gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    private View drawer(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (edgeOf(getChildAt(i)) == edge) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void openDrawer(int gravity) {
        View drawer = drawer(gravity);
        // A gravity with no drawer is ignored; DrawerLayout throws IllegalArgumentException.
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float density = getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX() < 20 * density ? 0 : event.getX() > getWidth() - 20 * density ? getWidth() : Float.NaN;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (edgeOf(child) != 0 && child.getVisibility() == VISIBLE && (event.getX() < child.getLeft() || event.getX() > child.getRight())) {
                    child.setVisibility(GONE);
                    return true;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 48 * density) {
            openDrawer(downX == 0 ? Gravity.LEFT : Gravity.RIGHT);
            downX = Float.NaN;
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
