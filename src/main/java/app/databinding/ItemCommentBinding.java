package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galravan.unreddit.R;

/**
 * Binding of item_comment where item_user_comment includes it: it has no variables, so there is nothing to bind.
 */
public class ItemCommentBinding extends ViewDataBinding {
    public ItemCommentBinding(View view) {
        // Passes no component and zero observable fields, because the layout declares no
        // variables.
        super(null, view, 0);
        // The tag lets data binding find this binding again from its root view.
        view.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
