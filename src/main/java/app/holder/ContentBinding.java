package app.holder;

import android.view.View;

import app.flow.InfoBinding;

import com.galravan.unreddit.R;

/**
 * View binding of a list screen: its list_content list and its included info bar (info).
 */
public final class ContentBinding {
    public final View root;
    public final View listContent;
    public final Object info;

    public ContentBinding(View root, View listContent, Object info) {
        this.root = root;
        this.listContent = listContent;
        this.info = info;
    }

    /**
     * A missing info view makes InfoBinding.bind throw NullPointerException; a missing
     * list_content is stored as null.
     */
    public static ContentBinding bind(View root) {
        return new ContentBinding(root, root.findViewById(R.id.list_content), InfoBinding.bind(root.findViewById(R.id.info)));
    }
}
