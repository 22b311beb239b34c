// Stand-in for Coil (not served): the app-wide image loader.
package coil;

import android.content.Context;

public final class Coil {
    private static ImageLoader imageLoader;

    public static synchronized ImageLoader imageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(context.getApplicationContext());
        }
        return imageLoader;
    }
}
