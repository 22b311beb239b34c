/*
 * Builds a table once, at class initialization, indexed by MediaType ordinal: IMAGE maps to 1,
 * VIDEO to 2, AUDIO to 3 and ANY to 4.
 */
package app.worker.media;

import com.galravan.unreddit.data.worker.MediaType;

/**
 * Maps {@link MediaType} constants to the case numbers of switches over them.
 */
public abstract class MediaTypeMapping {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // Sized to every MediaType constant, so any constant not listed below keeps 0.
        int[] mapping = new int[MediaType.values().length];
        // Each constant gets its own try, so a NoSuchFieldError for one leaves only that slot at 0
        // and the rest are still filled.
        try {
            mapping[MediaType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.ANY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = mapping;
    }
}
