package app.flow;

import android.view.View;

import com.galravan.unreddit.R;

/**
 * View binding of include_info_retry: the info bar (infoRetry) and its retry button.
 */
public final class InfoBinding {
    public final View infoRetry;
    public final View retry;

    public InfoBinding(View infoRetry, View retry) {
        this.infoRetry = infoRetry;
        this.retry = retry;
    }

    /**
     * retry is not checked: when the layout lacks it, findViewById returns null and that null is
     * stored.
     */
    public static InfoBinding bind(View infoRetry) {
        return new InfoBinding(infoRetry, infoRetry.findViewById(R.id.retry));
    }
}
