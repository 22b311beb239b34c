package app.profiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public ProfileViewHolder(ProfileAdapter adapter, View view) {
        super(view);

        // The whole row is the click target, so a tap anywhere on it opens the fragment's
        // add-profile dialog.
        view.setOnClickListener(v -> ((ProfileFragment) adapter.fragment).showAddProfileDialog());
    }
}
