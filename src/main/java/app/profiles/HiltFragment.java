package app.profiles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.base.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    public boolean getContextFixDisabled;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Both attach paths create the context wrapper and inject at most once, guarded by injected.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentContextWrapper wrapper = this.contextWrapper;
        // A repeated attach passes only when no wrapper exists yet or findActivity(wrapper) is this same
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ProfileManagerFragmentInjector) this.generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();

        if (!this.injected) {
            this.injected = true;
            ((ProfileManagerFragmentInjector) this.generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: componentManager is volatile so other threads see a fully built
     * FragmentComponentManager, and componentLock keeps two threads from building two.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The stand-in Fragment already hands the activity's Hilt factory.
        return super.getDefaultViewModelProviderFactory();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null only while super.getContext() is null and getContextFixDisabled is false; otherwise it
     * lazily builds the FragmentContextWrapper and returns it instead of the base context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }
}
