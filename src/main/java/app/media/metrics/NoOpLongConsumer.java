package app.media.metrics;

import playerutil.Consumer;

/** A no-op {@link Consumer} which takes and does nothing. */
public final class NoOpLongConsumer implements Consumer {
    /**
     * Constructor arguments are ignored. accept throws only for a null listener.
     */
    public NoOpLongConsumer(EventTime eventTime, long value) {}

    @Override
    public final void accept(Object o) {
        ((PlaybackListener) o).getClass();
    }
}
