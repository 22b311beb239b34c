package app.compat;

import android.content.Context;

/**
 * Colour lookups of the app.
 */
public final class ColorCompat {
    /**
     * Throws Resources.NotFoundException when colorRes names no colour.
     */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
