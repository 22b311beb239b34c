package app.profiles;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.di.AdapterClickListener;
import app.holder.IncludedLayouts;

public final class ProfileViewHolder extends b2_2 {

    public static final int DEFAULT_VALUE = 0;

    public ProfileViewHolder(ProfileAdapter adapter, IncludedLayouts binding) {
        View view = binding.getRoot();
        super(view);

        // The whole row is the click target, so a tap anywhere on it goes to the adapter's
        // listener.
        view.setOnClickListener(new AdapterClickListener(9, adapter));
    }
}
