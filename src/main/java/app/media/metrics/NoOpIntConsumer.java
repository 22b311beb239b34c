package app.media.metrics;

import playerutil.Consumer;

/** A no-op {@link Consumer} which takes and does nothing. */
public final class NoOpIntConsumer implements Consumer {
    /**
     * Constructor arguments are ignored. accept throws only for a null listener.
     */
    public NoOpIntConsumer(EventTime eventTime, int first, int second) {}

    @Override
    public final void accept(Object o) {
        ((PlaybackListener) o).getClass();
    }
}
