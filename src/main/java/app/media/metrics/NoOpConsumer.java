package app.media.metrics;

import codec.Callback;

import playerutil.Consumer;

/** A no-op {@link Consumer} which takes and does nothing. */
public final class NoOpConsumer implements Consumer, Callback {
    /**
     * Constructor arguments are ignored. accept throws only for a null listener.
     */
    public NoOpConsumer(EventTime eventTime, float value) {}

    @Override
    public void accept(Object o) {
        ((PlaybackListener) o).getClass();
    }
}
