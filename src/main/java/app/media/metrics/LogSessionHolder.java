package app.media.metrics;

import android.media.metrics.LogSessionId;

/** Holds a {@code LogSessionId}. */
public final class LogSessionHolder {
    public static final int SESSION_ID_NONE_INDEX;
    /**
     * Set once at construction; the holder only carries this id.
     */
    public final LogSessionId logSessionId;

    static {
        SESSION_ID_NONE_INDEX = 0;
        // Reads the platform's "no session" id when the class is loaded.
        LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public LogSessionHolder(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
