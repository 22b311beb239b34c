/*
 * Maps a service type to its colour resource. Reddit and teddit each get their own colour, and
 * every other type gets the lemmy colour.
 */
package app.ui;

import com.galravan.unreddit.R;

import instance.InstanceType;

/**
 * The colour that tells each service apart.
 */
public final class ServiceStyles {
    public static int getColorRes(InstanceType service) {
        switch (service) {
            case reddit:
                return R.color.service_reddit;
            case teddit:
                return R.color.service_teddit;
            default:
                return R.color.service_lemmy;
        }
    }
}
