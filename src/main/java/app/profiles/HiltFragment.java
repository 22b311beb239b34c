package app.profiles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.s_2;
import androidx.lifecycle.z0_2;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i_2;
import runtime.BindingAdapters;
import support.Coroutines;

public abstract class HiltFragment extends s_2 implements ComponentManager {
    public i_2 componentManager;
    public boolean hasContextAvailable;
    public volatile g_2 generatedComponent;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Both attach paths create the component manager and inject at most once, guarded by injected.
     */
    @Override
    public final void I(Activity activity) {
        this.a0 = true;

        i_2 cm = this.componentManager;
        // A repeated attach passes only when no manager exists yet or g_2.b(cm) is this same
        // activity.
        BindingAdapters.checkState(cm == null || g_2.b(cm) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((Subscription) this.c())
                    .getClass();
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        this.initComponentManager();

        if (!this.injected) {
            this.injected = true;
            ((Subscription) this.c())
                    .getClass();
        }
    }

    @Override
    public final LayoutInflater O(Bundle savedInstanceState) {
        LayoutInflater inflater = super.O(savedInstanceState);
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    /**
     * Double-checked locking: generatedComponent is volatile so other threads see a fully built
     * g_2, and componentLock keeps two threads from building two.
     */
    @Override
    public final Object c() {
        if (this.generatedComponent == null) {
            synchronized(this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new g_2(this);
                }
            }
        }

        return this.generatedComponent.c();
    }

    @Override
    public final z0_2 g() {
        return Coroutines.getFragmentFactory(this, super.g());
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new i_2(super.s(), this);
            this.hasContextAvailable = Coroutines.isGetContextFixDisabled(super.s());
        }
    }

    /**
     * Returns null only while super.s() is null and hasContextAvailable is false; otherwise it
     * lazily builds the i_2 and returns it instead of the base context.
     */
    @Override
    public final Context s() {
        if (super.s() == null && !this.hasContextAvailable) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }
}
