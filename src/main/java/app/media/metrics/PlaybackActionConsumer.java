/*
 * Applies one playback event to a listener as chosen by kind. Kind 1 adds the payload's
 * dropped-frame and audio-underrun counts to a PlaybackStatsTracker. Every other kind only checks
 * that the listener is a PlaybackListener. The event time is not kept.
 */
package app.media.metrics;

import decoder.PlaybackStatsUpdate;

import playerutil.Consumer;

public final class PlaybackActionConsumer implements Consumer {
    public final int kind;
    public final PlaybackStatsUpdate payload;

    public PlaybackActionConsumer(EventTime eventTime, PlaybackStatsUpdate payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    ((PlaybackListener) o).getClass();
                    return;
                }
            case 1:
                {
                    PlaybackStatsTracker tracker = (PlaybackStatsTracker) o;
                    int droppedFrames = tracker.droppedFrames;
                    PlaybackStatsUpdate payload = this.payload;
                    // Counts build up across events until finishMetrics reports and zeroes them.
                    // For example, 3 dropped frames so far plus a payload of 2 gives 5.
                    tracker.droppedFrames = droppedFrames + payload.droppedFrames;
                    tracker.audioUnderruns += payload.audioUnderruns;
                    return;
                }
            case 2:
                {
                    ((PlaybackListener) o).getClass();
                    return;
                }
            default:
                {
                    ((PlaybackListener) o).getClass();
                    return;
                }
        }
    }
}
