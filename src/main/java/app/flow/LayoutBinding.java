package app.flow;

import android.view.View;

import com.galravan.unreddit.R;

/**
 * View binding of fragment_subscriptions: the included search bar (itself bound here, with its search_input) and
 * the list_content list.
 */
public final class LayoutBinding {
    public final View root;
    public final Object nestedBinding;
    public final View searchInput;
    public final View listContent;

    public LayoutBinding(View root, Object nestedBinding, View searchInput, View listContent) {
        this.root = root;
        this.nestedBinding = nestedBinding;
        this.searchInput = searchInput;
        this.listContent = listContent;
    }

    /**
     * The search-bar binding reuses this class with only root and searchInput set; the outer one
     * has only listContent. A missing search_bar throws NullPointerException.
     */
    public static LayoutBinding bind(View root) {
        View searchBar = root.findViewById(R.id.search_bar);
        LayoutBinding searchBinding = new LayoutBinding(searchBar, null, searchBar.findViewById(R.id.search_input), null);
        return new LayoutBinding(root, searchBinding, null, root.findViewById(R.id.list_content));
    }
}
