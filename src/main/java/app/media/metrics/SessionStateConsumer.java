/*
 * Copies a player state into a PlaybackStatsTracker's playbackState and also sets seenIdleState
 * when the state is 1. The snapshots and event time given to the constructor are not kept, and the
 * listener must be a tracker.
 */
package app.media.metrics;

import player.PlayerStateSnapshot;

import playerutil.Consumer;

public final class SessionStateConsumer implements Consumer {
    public final int state;

    public SessionStateConsumer(int state, PlayerStateSnapshot writes, PlayerStateSnapshot reads, EventTime eventTime) {
        this.state = state;
    }

    @Override
    public final void accept(Object o) {
        PlaybackListener listener = (PlaybackListener) o;
        listener.getClass();
        PlaybackStatsTracker tracker = (PlaybackStatsTracker) listener;
        int state = this.state;
        if (state == 1) {
            tracker.seenIdleState = true;
        }
        tracker.playbackState = state;
    }
}
