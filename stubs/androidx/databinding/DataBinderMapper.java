// Stand-in for androidx.databinding (not served): maps an inflated layout to its generated binding class.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
