package app.invalidation;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

/**
 * {@link RemoteCallbackList} that forgets the client registered under a callback's cookie once the
 * process on the other side of that callback has died.
 */
public final class MultiInstanceCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService service;

    public MultiInstanceCallbackList(final MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    /**
     * Removes the entry keyed by the dead callback's cookie; the cookie must be an Integer or the
     * cast below throws ClassCastException.
     */
    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        ib.c_2.N((l_2) callback, "callback");
        ib.c_2.N(cookie, "cookie");
        this.service.y.remove((Integer) cookie);
    }
}
