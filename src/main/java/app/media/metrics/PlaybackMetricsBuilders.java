/*
 * Thin static helpers over the platform's PlaybackMetrics and TrackChangeEvent builders. Each
 * setter passes one value to the given builder and returns nothing, so callers keep their own
 * builder reference and call build themselves. PlaybackStatsTracker uses them to fill in session
 * metrics and per-track change events.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsBuilders {
    public static void setHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * The type is the TrackChangeEvent track type and is fixed when the builder is created; every
     * other field is set afterwards.
     */
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    /**
     * Takes milliseconds; the tracker converts the window duration from microseconds before
     * calling.
     */
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    /**
     * Marks the track as off; the tracker uses this when a track change has no format.
     */
    public static void setTrackStateNotPresent(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    /**
     * The tracker passes VOD or LIVE depending on whether the window is live.
     */
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    /**
     * Marks the track as on; the tracker uses this whenever a format is present.
     */
    public static void setTrackStatePresent(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    /**
     * Receives the part after the first hyphen of the format's language, so "en-US" gives "US"
     * here while setLanguage gets "en".
     */
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
