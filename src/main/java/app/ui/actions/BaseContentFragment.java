package app.ui.actions;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingDataAdapter;

import app.holder.ContentBinding;

/**
 * A list screen: its binding (the list and the info bar), set when its view is made, and the paging adapter
 * of the list.
 */
public abstract class BaseContentFragment extends Fragment {
    /**
     * Null until the view is made.
     */
    public ContentBinding binding;

    public BaseContentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Subclasses return the list's paging adapter.
     */
    public abstract PagingDataAdapter<?, ?> getAdapter();
}
