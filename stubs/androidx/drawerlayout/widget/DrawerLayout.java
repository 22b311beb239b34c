// Stand-in for androidx.drawerlayout (not served): a frame whose children with a left/start or right/end
// layout_gravity are drawers, closed (hidden); the other children are the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int horizontal = gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT) {
            child.setVisibility(GONE);
        }
    }
}
