// Stand-in for Hilt's runtime (not served): builds a fragment's component from its activity's component.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

public class FragmentComponentManager implements GeneratedComponentManager<Object> {
    private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    // Hilt checks the host and fails with its own message; this stub casts the
                    // activity, so a non-Hilt one throws ClassCastException.
                    Object activityComponent = ((GeneratedComponentManager<?>) fragment.requireActivity()).generatedComponent();
                    component = ((FragmentComponentBuilderEntryPoint) activityComponent).fragmentComponent(fragment);
                }
            }
        }
        return component;
    }

    /** The activity that a context wraps, or null. */
    public static Context findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public interface FragmentComponentBuilderEntryPoint {
        Object fragmentComponent(Fragment fragment);
    }
}
