// Stand-in for androidx.constraintlayout (not served): a Group, a view of no size in the layout whose visibility
// goes to the views named by its constraint_referenced_ids.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    private String[] referencedIds = new String[0];

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
                referencedIds = attrs.getAttributeValue(i).split(",");
            }
        }
    }

    /**
     * XML visibility skips this, so referenced views keep theirs, unlike ConstraintLayout.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (referencedIds == null || !(getParent() instanceof View)) {
            return;
        }
        for (String name : referencedIds) {
            View view = ((View) getParent()).findViewById(getResources().getIdentifier(name.trim(), "id", getContext().getPackageName()));
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
