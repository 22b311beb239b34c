// Stand-in for Hilt's runtime (not served): the singleton component's entry point to the retained component.
package dagger.hilt.android.internal.managers;

public final class ActivityRetainedComponentManager {
    private ActivityRetainedComponentManager() {
    }

    public interface ActivityRetainedComponentBuilderEntryPoint {
        Object retainedComponent();
    }
}
