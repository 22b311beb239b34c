// Stand-in for androidx.fragment (not served): keeps the fragments of an activity or a parent fragment, each in
// a container view, moves them with their host's lifecycle, and passes fragment results.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {
    final FragmentActivity activity;
    final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private final Map<String, FragmentResultListener> resultListeners = new HashMap<>();
    private final Map<String, Bundle> pendingResults = new HashMap<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public Fragment findFragmentById(int containerId) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == containerId) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Adds the fragment in the container (0: no view container), replacing the one there. */
    public void replace(int containerId, Fragment fragment, String tag) {
        Fragment old = containerId == 0 ? null : findFragmentById(containerId);
        if (old != null) {
            remove(old);
        }
        fragment.activity = activity;
        fragment.fragmentManager = this;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragments.add(fragment);
        // The fragment moves to this manager's state at once; the library's transactions commit
        // later unless run with commitNow.
        fragment.moveTo(state, container(containerId));
    }

    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveTo(Lifecycle.State.DESTROYED, container(fragment.containerId));
            fragment.fragmentManager = null;
        }
    }

    private ViewGroup container(int containerId) {
        if (containerId == 0) {
            return null;
        }
        if (parent != null && parent.getView() != null) {
            ViewGroup found = parent.getView().findViewById(containerId);
            if (found != null) {
                return found;
            }
        }
        return activity.findViewById(containerId);
    }

    void dispatch(Lifecycle.State state) {
        this.state = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(state, container(fragment.containerId));
        }
    }

    public void setFragmentResultListener(String requestKey, LifecycleOwner owner, FragmentResultListener listener) {
        resultListeners.put(requestKey, listener);
        // A listener leaves with its owner; a result set meanwhile waits for the next listener.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                resultListeners.remove(requestKey, listener);
            }
        });
        Bundle pending = pendingResults.remove(requestKey);
        if (pending != null) {
            // A pending result goes to the new listener at once here; the library waits until the
            // owner is at least STARTED.
            listener.onFragmentResult(requestKey, pending);
        }
    }

    public void setFragmentResult(String requestKey, Bundle result) {
        FragmentResultListener listener = resultListeners.get(requestKey);
        if (listener != null) {
            // Delivered whatever the owner's state; the library stores the result while the
            // listener's owner is below STARTED.
            listener.onFragmentResult(requestKey, result);
        } else {
            pendingResults.put(requestKey, result);
        }
    }
}
