// Stand-in for Hilt's runtime (not served): whether a Hilt fragment keeps returning its context after detach;
// the app sets no such flag, so the fix stays enabled.
package dagger.hilt.android.flags;

import android.content.Context;

public final class FragmentGetContextFix {
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return false;
    }
}
