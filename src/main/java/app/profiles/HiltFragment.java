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
    public FragmentContextWrapper componentManager;
    public boolean hasContextAvailable;
    public volatile FragmentComponentManager generatedComponent;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Both attach paths create the component manager and inject at most once, guarded by injected.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentContextWrapper cm = this.componentManager;
        // A repeated attach passes only when no manager exists yet or findActivity(cm) is this same
        // activity.
        Preconditions.checkState(cm == null || FragmentComponentManager.findActivity(cm) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((ProfileManagerFragmentInjector) this.generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();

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
     * Double-checked locking: generatedComponent is volatile so other threads see a fully built
     * FragmentComponentManager, and componentLock keeps two threads from building two.
     */
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized(this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The stand-in Fragment already hands the activity's Hilt factory.
        return super.getDefaultViewModelProviderFactory();
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            this.hasContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null only while super.getContext() is null and hasContextAvailable is false; otherwise it
     * lazily builds the FragmentContextWrapper and returns it instead of the base context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasContextAvailable) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }
}
