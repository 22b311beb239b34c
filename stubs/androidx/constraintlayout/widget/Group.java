// Stand-in for androidx.constraintlayout (not served): a Group, a view of no size in the layout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
