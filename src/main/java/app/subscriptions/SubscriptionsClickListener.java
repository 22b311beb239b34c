package app.subscriptions;

import android.text.Editable;
import android.view.View;

import com.galravan.unreddit.ui.common.widget.SearchInputEditText;
import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment;

import app.flow.LayoutBinding;

/**
 * Handles clicks on the subscriptions screen's search controls by calling back into the fragment
 * it was built with. The mode, fixed at construction, picks the action.
 */
public final class SubscriptionsClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionsFragment fragment;

    public SubscriptionsClickListener(SubscriptionsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;

    }

    // Mode 0 opens the search; any other mode closes it and clears the query
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                fragment.showSearch(true);
                return;
            }
            default: {
                fragment.showSearch(false);

                LayoutBinding binding = fragment.binding;
                // Reaches the search field through the fragment's binding and its nested binding;
                // these casts require that layout.
                Editable query = ((SearchInputEditText) ((LayoutBinding) binding.nestedBinding).searchInput).getText();
                // getText can be null; clearing the Editable in place empties the field without
                // replacing its text object.
                if (query != null) {
                    query.clear();
                }
            }
        }
    }
}
