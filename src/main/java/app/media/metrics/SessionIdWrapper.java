/*
 * Holds an optional LogSessionHolder. Loading the class has one of two effects. Below Android S,
 * it builds an instance without a holder, whose constructor passes that SDK condition to
 * Checks.checkState. On S and above, it reads LogSessionHolder's index, which loads that class and
 * its platform "none" id.
 */
package app.media.metrics;

import android.media.metrics.LogSessionId;
import android.os.Build;

import playerutil.Strings;

import runtime.Checks;

/** Wraps a {@code LogSessionId} depending on SDK. */
public final class SessionIdWrapper {
    public final LogSessionHolder holder;

    static {
        if (Strings.SDK_INT < Build.VERSION_CODES.S) {
            new SessionIdWrapper();
        } else {
            int index = LogSessionHolder.SESSION_ID_NONE_INDEX;
        }
    }

    public SessionIdWrapper() {
        this((LogSessionHolder) null);
        Checks.checkState(Strings.SDK_INT < Build.VERSION_CODES.S);
    }

    public SessionIdWrapper(LogSessionId id) {
        this(new LogSessionHolder(id));
    }

    public SessionIdWrapper(LogSessionHolder holder) {
        this.holder = holder;
    }
}
