/*
 * Attaches a new media load's format to a PlaybackStatsTracker as SessionInfo for the session it
 * belongs to. Kind 0 resolves the session id for the event's period through the tracker's
 * SessionManager and stores the info in the slot for its track type. Other kinds only check that
 * the listener is a PlaybackListener.
 */
package app.media.metrics;

import mediasource.MediaLoadData;
import mediasource.MediaPeriodId;

import player.Format;
import player.Timeline;

import playerutil.Consumer;

import session.SessionInfo;

public final class TrackChangeConsumer implements Consumer {
    public final int kind;
    public final EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public TrackChangeConsumer(EventTime eventTime, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    PlaybackStatsTracker statsTracker = (PlaybackStatsTracker) o;
                    statsTracker.getClass();
                    EventTime eventTime = this.eventTime;
                    // Events with no media period are ignored, since the session cannot be found
                    // without one.
                    if (eventTime.mediaPeriodId != null) {
                        MediaLoadData mediaLoadData = this.mediaLoadData;
                        Format format = mediaLoadData.format;
                        // The load must carry a format; a null one throws here before anything
                        // changes.
                        format.getClass();
                        SessionManager sessionManager = statsTracker.sessionManager;
                        MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
                        mediaPeriodId.getClass();
                        Timeline timeline = eventTime.timeline;
                        String sessionId;
                        // The period lookup fills the manager's own period object, so both the
                        // lookup and getSession run under the manager's lock.
                        synchronized (sessionManager) {
                            sessionId = sessionManager.getSession(
                                    timeline.getPeriodByUid(mediaPeriodId.periodUid, sessionManager.period).windowIndex,
                                    mediaPeriodId).sessionId;
                        }
                        int trackReason = mediaLoadData.trackReason;
                        SessionInfo sessionInfo = new SessionInfo(format, trackReason, sessionId, 1);
                        // Info from an earlier load in the same slot is replaced, not merged.
                        int trackType = mediaLoadData.trackType;
                        // trackType 0 or 2 sets primaryInfo, 1 sets audioInfo and 3 sets
                        // textInfo. Any other value is dropped.
                        if (trackType != 0) {
                            if (trackType == 1) {
                                statsTracker.audioInfo = sessionInfo;
                                return;
                            }
                            if (trackType != 2) {
                                if (trackType != 3) {
                                    return;
                                }
                                statsTracker.textInfo = sessionInfo;
                                return;
                            }
                        }
                        statsTracker.primaryInfo = sessionInfo;
                    }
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
