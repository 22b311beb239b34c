package app.subscriptions;

import app.core.SubscriptionsRepository;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ViewModelCImpl;
import app.sync.PostDao;

import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment;

import dagger.hilt.android.internal.managers.i_2;

import app.common.BindingAdapters;

import app.util.Coroutines;

public abstract class SubscriptionsHostFragment extends PostDao {
    public boolean hiltInjected = false;
    public i_2 hiltComponentManager;
    public boolean useContextHilt;

    @Override
    public final void I(Activity activity) {
        super.I(activity);

        BindingAdapters.checkState(
                hiltComponentManager == null || dagger.hilt.android.internal.managers.g_2.b(hiltComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureHiltComponent();

        o0();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        ensureHiltComponent();
        o0();
    }

    private void ensureHiltComponent() {
        if (hiltComponentManager == null) {
            hiltComponentManager = new i_2(super.s(), this);
            useContextHilt = Coroutines.isContextFixDisabled(super.s());
        }
    }

    @Override
    public final LayoutInflater O(Bundle savedInstanceState) {
        LayoutInflater inflater = super.O(savedInstanceState);
        // Views inflated by this fragment get the i_2 wrapper as their context.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    /**
     * Injection runs once per instance; the flag is set before the lookup, so a re-entrant call
     * will not inject twice.
     */
    @Override
    public final void o0() {
        if (!hiltInjected) {
            hiltInjected = true;
            SubscriptionsFragmentComponent component = (SubscriptionsFragmentComponent) c();
            SubscriptionsRepository viewModel = (SubscriptionsRepository) ((ViewModelCImpl) component).provider.get();
            ((SubscriptionsFragment) this).repository = viewModel;
        }
    }

    @Override
    public final Context s() {
        // With no host context, null is returned unless useContextHilt is set; only then is the
        // manager created without one.
        if (super.s() == null && !useContextHilt) {
            return null;
        }
        ensureHiltComponent();
        return hiltComponentManager;
    }
}
