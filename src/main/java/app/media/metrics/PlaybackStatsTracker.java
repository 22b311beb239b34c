/*
 * Turns player events into reports for an Android PlaybackSession. Consumers in this package write
 * counters, formats and states into its public fields. updateMetricsFromTimeline fills the current
 * PlaybackMetrics.Builder with stream type, duration and playback type. finishMetrics adds the
 * counters and per-session durations, reports the metrics once and resets, and onSessionRemoved
 * calls it when the current session ends. reportTrackChange builds and reports a TrackChangeEvent
 * right away, while session identity comes from a SessionManager whose active id is read under its
 * lock.
 */
package app.media.metrics;

import android.content.Context;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;

import mediasource.BasePeriodId;
import mediasource.MediaPeriodId;

import player.Format;
import player.LocalConfiguration;
import player.MetricsSetters;
import player.PlayerError;
import player.Timeline;
import player.TimelinePeriod;
import player.TimelineWindow;

import playerutil.Strings;

import session.SessionInfo;

/**
 * A {@link PlaybackListener} which tracks events and metrics for a
 * {@link PlaybackSession}.
 */
public final class PlaybackStatsTracker implements PlaybackListener, SessionTracker {
    /**
     * Set once something has been added to the metrics; finishMetrics reports only while this is
     * true and a builder exists.
     */
    public boolean metricsPending;
    /**
     * The key into rebufferDurations and playbackDurations for the session whose metrics are being
     * built.
     */
    public String currentSessionId;
    public PlaybackMetrics.Builder metricsBuilder;
    public int playbackState;
    public PlayerError pendingError;
    public SessionInfo primaryInfo;
    public SessionInfo audioInfo;
    public SessionInfo textInfo;
    public Format videoFormat;
    public Format audioFormat;
    public Format textFormat;
    public boolean seenIdleState;
    public int lastMediaLoadType;
    public boolean hasPendingSeek;
    public int droppedFrames;
    public int audioUnderruns;
    public int playbackType;
    public final Context context;
    public final PlaybackSession playbackSession;
    /**
     * Scratch objects that every updateMetricsFromTimeline call overwrites; their contents are
     * only valid until the next call.
     */
    public final TimelineWindow window;
    public final TimelinePeriod period;
    /**
     * Both maps go from a session id to a Long count of milliseconds, and finishMetrics treats a
     * missing entry as 0.
     */
    public final HashMap rebufferDurations;
    public final HashMap playbackDurations;
    /**
     * The base for time-since-created values in track change events, so timestamps passed to
     * reportTrackChange must use the same elapsedRealtime clock.
     */
    public final long creationTimeMs;
    public int dataRequestCount;
    public int seekCount;
    public final SessionManager sessionManager;

    /**
     * Keeps the application context rather than the one passed in, and registers this tracker as
     * its session manager's listener.
     */
    public PlaybackStatsTracker(Context context, PlaybackSession playbackSession) {
        this.context = context.getApplicationContext();
        this.playbackSession = playbackSession;
        window = new TimelineWindow();
        period = new TimelinePeriod();
        rebufferDurations = new HashMap<>();
        playbackDurations = new HashMap<>();
        creationTimeMs = SystemClock.elapsedRealtime();
        dataRequestCount = 0;
        seekCount = 0;
        sessionManager = new SessionManager();
        sessionManager.listener = this;
    }

    /**
     * Maps the code from Strings.getErrorCode onto the platform's DRM error constants; for
     * example, 6004 gives ERROR_DRM_LICENSE_ACQUISITION_FAILED. Any code outside 6002 to 6005
     * becomes ERROR_DRM_SYSTEM_ERROR.
     */
    public static int toErrorCode(int error) {
        switch (Strings.getErrorCode(error)) {
            case 6002:
                return PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
            case 6003:
                return PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
            case 6004:
                return PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
            case 6005:
                return PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
            default:
                return PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
        }
    }

    /**
     * True only when the info is non-null and its id equals the manager's active id. The active id
     * is read inside the manager's lock, and a null active id gives false.
     */
    public final boolean isActiveSession(SessionInfo sessionInfo) {
        if (sessionInfo != null) {
            String sessionId = (String) sessionInfo.sessionId;
            SessionManager manager = this.sessionManager;
            String activeSessionId;
            synchronized (manager) {
                activeSessionId = manager.activeSessionId;
            }
            if (sessionId.equals(activeSessionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and sends the metrics only if something is pending, then runs the reset whether or
     * not anything was sent, so a second call in a row sends nothing. The duration maps are left
     * untouched here, because onSessionRemoved drops a session's entries.
     */
    public final void finishMetrics() {
        PlaybackMetrics.Builder builder = this.metricsBuilder;
        if (builder != null && metricsPending) {
            MetricsSetters.setPlaybackType(builder, playbackType);
            MetricsSetters.setDroppedFrames(this.metricsBuilder, droppedFrames);
            MetricsSetters.setAudioUnderruns(this.metricsBuilder, audioUnderruns);
            Long playbackDurationMs = (Long) playbackDurations.get(currentSessionId);
            MetricsSetters.setPlaybackDurationMillis(this.metricsBuilder, playbackDurationMs == null ? 0L : playbackDurationMs.longValue());
            Long rebufferDurationMs = (Long) rebufferDurations.get(currentSessionId);
            MetricsSetters.setRebufferDurationMillis(this.metricsBuilder, rebufferDurationMs == null ? 0L : rebufferDurationMs.longValue());
            // Rebuffered is 1 only when a recorded duration is above 0; a missing entry or 0 ms
            // both give 0.
            MetricsSetters.setRebuffered(this.metricsBuilder, rebufferDurationMs != null && rebufferDurationMs.longValue() > 0L ? 1 : 0);
            PlaybackMetrics metrics = this.metricsBuilder.build();
            playbackSession.reportPlaybackMetrics(metrics);
        }
        // Reset all variables.
        this.metricsBuilder = null;
        currentSessionId = null;
        playbackType = 0;
        droppedFrames = 0;
        audioUnderruns = 0;
        videoFormat = null;
        audioFormat = null;
        textFormat = null;
        metricsPending = false;
    }

    /**
     * Needs metricsBuilder to be set beforehand, since it only writes into it. If the period id is
     * null or the period is not in the timeline, it returns without any change. Otherwise it
     * resolves the period, then its window, sets stream type, duration and playback type, and
     * marks the metrics pending.
     */
    public final void updateMetricsFromTimeline(Timeline timeline, MediaPeriodId mediaPeriodId) {
        PlaybackMetrics.Builder builder = this.metricsBuilder;
        if (mediaPeriodId == null) {
            return;
        }
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
        if (periodIndex == -1) {
            return;
        }
        TimelinePeriod period = this.period;
        timeline.getPeriod(periodIndex, period);
        int windowIndex = period.windowIndex;
        TimelineWindow window = this.window;
        timeline.getWindow(windowIndex, window);
        LocalConfiguration localConfiguration = window.mediaItem.localConfiguration;
        int streamType;
        if (localConfiguration == null) {
            streamType = PlaybackMetrics.STREAM_TYPE_UNKNOWN;
        } else {
            // Content type 0 maps to DASH, 1 to SS, 2 to HLS and anything else to OTHER; for
            // example, 2 gives STREAM_TYPE_HLS.
            int contentType = Strings.inferContentType(localConfiguration.uri, localConfiguration.mimeType);
            streamType = contentType != 0 ? contentType != 1 ? contentType != 2 ? PlaybackMetrics.STREAM_TYPE_OTHER
                    : PlaybackMetrics.STREAM_TYPE_HLS : PlaybackMetrics.STREAM_TYPE_SS : PlaybackMetrics.STREAM_TYPE_DASH;
        }
        PlaybackMetricsBuilders.setStreamType(builder, streamType);
        // -9223372036854775807L marks an unset duration.
        if (window.durationUs != -9223372036854775807L && !window.isPlaceholder && !window.isDynamic && !window.isLive()) {
            // Duration is only reported for a window that is set, not live, not dynamic and not a
            // placeholder, and it is converted from microseconds to milliseconds.
            PlaybackMetricsBuilders.setMediaDurationMillis(builder, Strings.usToMs(window.durationUs));
        }
        PlaybackMetricsBuilders.setPlaybackType(builder, !window.isLive() ? PlaybackMetrics.PLAYBACK_TYPE_VOD : PlaybackMetrics.PLAYBACK_TYPE_LIVE);
        metricsPending = true;
    }

    /**
     * Only the current session's removal ends its metrics, and an ad period never does. The
     * removed session's durations are dropped in every case.
     */
    public final void onSessionRemoved(EventTime eventTime, String removedSessionId) {
        BasePeriodId mediaPeriodId = eventTime.mediaPeriodId;
        if ((mediaPeriodId == null || !mediaPeriodId.isAd()) && removedSessionId.equals(currentSessionId)) {
            finishMetrics();
        }
        playbackDurations.remove(removedSessionId);
        rebufferDurations.remove(removedSessionId);
    }

    /**
     * Reports straight away rather than waiting for finishMetrics, and also sets metricsPending.
     * timeMs is turned into the time since this tracker was created.
     */
    public final void reportTrackChange(int type, long timeMs, Format format, int reason) {
        TrackChangeEvent.Builder builder = PlaybackMetricsBuilders.newTrackChangeBuilder(type).setTimeSinceCreatedMillis(timeMs - creationTimeMs);
        if (format != null) {
            PlaybackMetricsBuilders.setTrackStatePresent(builder);
            int changeReason;
            // Reason 1 maps to INITIAL, 2 to MANUAL, 3 to ADAPTIVE and any other value to OTHER.
            if (reason != 1) {
                changeReason = TrackChangeEvent.TRACK_CHANGE_REASON_MANUAL;
                if (reason != 2) {
                    changeReason = reason != 3 ? TrackChangeEvent.TRACK_CHANGE_REASON_OTHER : TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE;
                }
            } else {
                changeReason = TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL;
            }
            PlaybackMetricsBuilders.setTrackChangeReason(builder, changeReason);
            String containerMimeType = format.containerMimeType;
            if (containerMimeType != null) {
                PlaybackMetricsBuilders.setContainerMimeType(builder, containerMimeType);
            }
            String sampleMimeType = format.sampleMimeType;
            if (sampleMimeType != null) {
                PlaybackMetricsBuilders.setSampleMimeType(builder, sampleMimeType);
            }
            String codecs = format.codecs;
            if (codecs != null) {
                PlaybackMetricsBuilders.setCodecName(builder, codecs);
            }
            // -1 marks an unset int field, and each unset value is left off the event rather than
            // sent.
            int bitrate = format.bitrate;
            if (bitrate != -1) {
                PlaybackMetricsBuilders.setBitrate(builder, bitrate);
            }
            int width = format.width;
            if (width != -1) {
                PlaybackMetricsBuilders.setWidth(builder, width);
            }
            int height = format.height;
            if (height != -1) {
                PlaybackMetricsBuilders.setHeight(builder, height);
            }
            int channelCount = format.channelCount;
            if (channelCount != -1) {
                PlaybackMetricsBuilders.setChannelCount(builder, channelCount);
            }
            int sampleRate = format.sampleRate;
            if (sampleRate != -1) {
                MetricsSetters.setAudioSampleRate(builder, sampleRate);
            }
            String language = format.language;
            if (language != null) {
                // Only the first two parts are used. "en-US" gives language "en" and region "US",
                // "en" gives no region, and "zh-Hant-TW" gives region "Hant".
                String[] split = language.split("-", -1);
                Pair pair = Pair.create(split[0], split.length >= 2 ? split[1] : null);
                PlaybackMetricsBuilders.setLanguage(builder, (String) pair.first);
                Object languageRegion = pair.second;
                if (languageRegion != null) {
                    PlaybackMetricsBuilders.setLanguageRegion(builder, (String) languageRegion);
                }
            }
            float frameRate = format.frameRate;
            // -1.0F marks an unknown frame rate.
            if (frameRate != -1.0F) {
                PlaybackMetricsBuilders.setVideoFrameRate(builder, frameRate);
            }
        } else {
            PlaybackMetricsBuilders.setTrackStateNotPresent(builder);
        }
        metricsPending = true;
        playbackSession.reportTrackChangeEvent(builder.build());
    }
}
