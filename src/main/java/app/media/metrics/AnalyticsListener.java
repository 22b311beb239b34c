/*
 * Joins the player, media-source and DRM event listener interfaces into one type.
 */
package app.media.metrics;

import drm.DrmEventListener;

import mediasource.MediaSourceEventListener;

import player.PlayerEventListener;

public interface AnalyticsListener extends PlayerEventListener, MediaSourceEventListener, DrmEventListener {}
