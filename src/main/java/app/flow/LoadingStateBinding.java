package app.flow;

import android.view.View;

/**
 * View binding of a list's loading state (the include with id loading_state).
 */
public final class LoadingStateBinding {
    public final View root;

    private LoadingStateBinding(View root) {
        this.root = root;
    }

    public static LoadingStateBinding bind(View root) {
        return new LoadingStateBinding(root);
    }
}
