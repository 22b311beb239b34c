// Stand-in for androidx.fragment (not served): a fragment hosted by a FragmentManager, with its own lifecycle,
// view model store and view.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private final int contentLayoutId;
    private final LifecycleRegistry lifecycle = LifecycleRegistry.Companion.createUnsafe(this);
    private LifecycleRegistry viewLifecycle;
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private Bundle arguments;
    FragmentActivity activity;
    FragmentManager fragmentManager;
    private FragmentManager childFragmentManager;
    View view;
    int containerId;
    String tag;

    public Fragment() {
        this(0);
    }

    public Fragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    public void onAttach(Context context) {
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false) : null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(activity).cloneInContext(activity);
    }

    public final LayoutInflater getLayoutInflater() {
        return onGetLayoutInflater(null);
    }

    public Context getContext() {
        return activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return requireContext().getString(resId, formatArgs);
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView().");
        }
        return view;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isAdded() {
        return fragmentManager != null;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity, this);
            // Made after the start (e.g. on a click): its fragments come up to this fragment's state at once.
            childFragmentManager.dispatch(lifecycle.getCurrentState());
        }
        return childFragmentManager;
    }

    public final Fragment getParentFragment() {
        return fragmentManager == null ? null : fragmentManager.parent;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        // Here viewLifecycle is set even when onCreateView gives null and is never reset, so after
        // the view is gone this returns a destroyed owner; the library throws in both cases.
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        LifecycleRegistry registry = viewLifecycle;
        return () -> registry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library returns a SavedStateViewModelFactory built for the fragment and its
        // arguments; this stub returns the activity's factory.
        return requireActivity().getDefaultViewModelProviderFactory();
    }

    // Moves this fragment up to the given state, or down to DESTROYED, as its host does.
    void moveTo(Lifecycle.State target, ViewGroup container) {
        Lifecycle.State current = lifecycle.getCurrentState();
        if (current.compareTo(Lifecycle.State.CREATED) < 0 && target.isAtLeast(Lifecycle.State.CREATED)) {
            onAttach((Context) activity);
            onAttach((Activity) activity);
            // This stub saves no state, so onCreate, onCreateView and onViewCreated always get
            // null; the library passes the state saved before the fragment was recreated.
            onCreate(null);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            viewLifecycle = LifecycleRegistry.Companion.createUnsafe(this);
            view = onCreateView(getLayoutInflater(), container, null);
            if (view != null) {
                if (container != null) {
                    container.addView(view);
                }
                onViewCreated(view, null);
            }
            viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) < 0 && target.isAtLeast(Lifecycle.State.STARTED)) {
            onStart();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0 && target.isAtLeast(Lifecycle.State.RESUMED)) {
            onResume();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (target == Lifecycle.State.DESTROYED && current.isAtLeast(Lifecycle.State.CREATED)) {
            // In this stub, pause and stop run only on the way to DESTROYED; the library also
            // pauses and stops a fragment when its host does.
            if (current.isAtLeast(Lifecycle.State.RESUMED)) {
                onPause();
            }
            if (current.isAtLeast(Lifecycle.State.STARTED)) {
                onStop();
            }
            viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroyView();
            if (view != null && container != null) {
                container.removeView(view);
            }
            view = null;
            if (childFragmentManager != null) {
                childFragmentManager.dispatch(Lifecycle.State.DESTROYED);
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
            // The store is cleared on every destroy here; the library keeps a fragment's view
            // models across a configuration change.
            viewModelStore.clear();
        }
        if (childFragmentManager != null && target != Lifecycle.State.DESTROYED) {
            childFragmentManager.dispatch(target);
        }
    }
}
