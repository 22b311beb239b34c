// Stand-in for Hilt's runtime (not served): the retained component's entry point to an activity's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

public final class ActivityComponentManager {
    private ActivityComponentManager() {
    }

    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent(Activity activity);
    }
}
