/*
 * Records the data type of a failed media load as the tracker's lastMediaLoadType. Of the
 * constructor's arguments only the MediaLoadData is kept, and the listener must be a
 * PlaybackStatsTracker.
 */
package app.media.metrics;

import java.io.IOException;

import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;

import playerutil.Consumer;

public final class PlaybackErrorConsumer implements Consumer {
    public final MediaLoadData payload;

    public PlaybackErrorConsumer(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData payload, IOException error, boolean wasCanceled) {
        this.payload = payload;
    }

    @Override
    public final void accept(Object o) {
        PlaybackStatsTracker tracker = (PlaybackStatsTracker) o;
        tracker.getClass();
        tracker.lastMediaLoadType = payload.dataType;
    }
}
