/*
 * Base for SubscriptionsFragment that sets up Hilt injection. Attaching builds a fragment context
 * wrapper once, then injects the link handler once; both steps run on either onAttach overload.
 * getContext and the layout inflater hand out wrapped contexts. The component manager is created
 * on first use.
 */
package app.subscriptions;

import app.core.LinkHandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.di.FragmentCImpl;

import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentContextWrapper;

import com.google.common.base.Preconditions;

public abstract class SubscriptionsHostFragment extends Fragment {
    /**
     * Fragment.onAttach(Context) also invokes onAttach(Activity), so both overrides run on one
     * attach; this flag makes the second inject a no-op.
     */
    public boolean injected = false;
    public FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean getContextFixDisabled;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper is kept from the first attach, so a reattach to a different activity fails
        // here instead of reusing a stale wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();

        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // The flag is read only once, alongside the wrapper it governs.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the FragmentContextWrapper as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The cast below assumes the concrete subclass is SubscriptionsFragment.
            SubscriptionsFragmentInjector component = (SubscriptionsFragmentInjector) generatedComponent();
            LinkHandler linkHandler = (LinkHandler) ((FragmentCImpl) component).linkHandlerProvider.get();
            ((SubscriptionsFragment) this).linkHandler = linkHandler;
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless getContextFixDisabled is set; only then is the
        // context wrapper made without one.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final Object generatedComponent() {
        // Built lazily on first call and reused afterwards, so inject and later callers share one
        // component.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
