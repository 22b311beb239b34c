/*
 * Binds one profile to a list row. It stores the profile in the data binding, marks it changed and
 * asks for a rebind, hides the delete icon on the adapter's current profile, and gives the row,
 * its name and its delete icon their own ProfileClickListener with action 0, 2 or 1.
 */
package app.profiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemProfileBinding;
import app.databinding.ItemProfileBindingImpl;
import entity.ProfileEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemProfileBinding binding;
    public final ProfileAdapter adapter;

    public ProfileItemViewHolder(ProfileAdapter adapter, ItemProfileBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bind(ProfileEntity profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");

        ItemProfileBindingImpl bindingImpl = (ItemProfileBindingImpl) binding;
        bindingImpl.profile = profile;
        synchronized (bindingImpl) {
            // Bit 1 of dirtyFlags marks the profile as changed so the next rebind refreshes it;
            // the flag is set while holding the binding's monitor.
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyProfileChanged();
        bindingImpl.requestRebind();
        View deleteIcon = binding.deleteIcon;
        Intrinsics.checkNotNullExpressionValue(deleteIcon, "deleteIcon");

        ProfileEntity selected = adapter.currentProfile;
        // Rows are matched by id, not by object identity. With current id 5, only the row whose id
        // is 5 hides its delete icon; when currentProfile is null, every row shows it.
        boolean isSelected = selected != null && selected.id == profile.id;
        deleteIcon.setVisibility(!isSelected ? View.VISIBLE : View.GONE);

        // Tapping the name opens the rename dialog through the default branch of
        // ProfileClickListener.
        binding.profileName.setOnClickListener(new ProfileClickListener(adapter, profile, 2));
        // The rest of the row selects the profile (0), the delete icon asks to delete it (1).
        binding.getRoot().setOnClickListener(new ProfileClickListener(adapter, profile, 0));
        deleteIcon.setOnClickListener(new ProfileClickListener(adapter, profile, 1));
    }
}
