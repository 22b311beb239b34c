/*
 * Tests whether a Uri points to a local image source, with kind choosing the test. Kind 1 accepts
 * absolute file paths but rejects file URIs under "android_asset". Every other kind accepts
 * "android.resource" URIs that name a resource with two path segments.
 */
package app.image.uri;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.ImageUtils;

import collections.CollectionUtils;

import text.RegexUtils;

import util.Intrinsics;

public final class LocalUriFilter implements UriFilter {
    /**
     * 1 selects the file-path test; any other value selects the resource test.
     */
    public final int kind;

    public LocalUriFilter(int kind) {
        this.kind = kind;
    }

    public final boolean matches(Uri uri) {
        int kind = this.kind;
        switch (kind) {
            case 1:
                {
                    Bitmap.Config[] configs = ImageUtils.INSTANCE.getConfigs();
                    // A file URI with an absolute path and at least one segment, outside "android_asset".
                    if (!(Intrinsics.areEqual(uri.getScheme(), "file")
                            && Intrinsics.areEqual((String) CollectionUtils.firstOrNull(uri.getPathSegments()), "android_asset"))) {
                        String scheme = uri.getScheme();
                        if (scheme == null || Intrinsics.areEqual(scheme, "file")) {
                            String path = uri.getPath();
                            if (RegexUtils.startsWith(path == null ? "" : path, '/')
                                    && (String) CollectionUtils.firstOrNull(uri.getPathSegments()) != null) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            default:
                // An "android.resource" URI with an authority and exactly two path segments.
                if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
                    String authority = uri.getAuthority();
                    if (authority != null && !RegexUtils.isBlank(authority) && uri.getPathSegments().size() == 2) {
                        return true;
                    }
                }
                return false;
        }
    }
}
