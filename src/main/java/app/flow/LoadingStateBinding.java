package app.flow;

import android.view.View;
import android.widget.TextView;

import com.galravan.unreddit.R;

/**
 * View binding of a list's loading state (the include with id loading_state, include_loading_state): the
 * progress while loading, the error with its message and a retry.
 */
public final class LoadingStateBinding {
    public final View root;
    public final View progress;
    public final View error;
    public final TextView errorText;
    public final View retry;

    /**
     * requireViewById throws IllegalArgumentException for a missing id, so no field is ever null.
     */
    private LoadingStateBinding(View root) {
        this.root = root;
        this.progress = root.requireViewById(R.id.loading_progress);
        this.error = root.requireViewById(R.id.loading_error);
        // A loading_error_text that is not a TextView fails here with ClassCastException.
        this.errorText = root.requireViewById(R.id.loading_error_text);
        this.retry = root.requireViewById(R.id.loading_retry);
    }

    public static LoadingStateBinding bind(View root) {
        return new LoadingStateBinding(root);
    }
}
