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
    public boolean hiltInjected = false;
    public FragmentContextWrapper hiltComponentManager;
    public volatile FragmentComponentManager componentManager;
    public boolean useContextHilt;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        Preconditions.checkState(
                hiltComponentManager == null || FragmentComponentManager.findActivity(hiltComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureHiltComponent();

        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltComponent();
        inject();
    }

    private void ensureHiltComponent() {
        if (hiltComponentManager == null) {
            hiltComponentManager = new FragmentContextWrapper(super.getContext(), this);
            useContextHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the FragmentContextWrapper as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Injection runs once per instance; the flag is set before the lookup, so a re-entrant call
     * will not inject twice.
     */
    public final void inject() {
        if (!hiltInjected) {
            hiltInjected = true;
            SubscriptionsFragmentInjector component = (SubscriptionsFragmentInjector) generatedComponent();
            LinkHandler viewModel = (LinkHandler) ((FragmentCImpl) component).linkHandlerProvider.get();
            ((SubscriptionsFragment) this).repository = viewModel;
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless useContextHilt is set; only then is the
        // manager created without one.
        if (super.getContext() == null && !useContextHilt) {
            return null;
        }
        ensureHiltComponent();
        return hiltComponentManager;
    }

    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
