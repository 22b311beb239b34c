/*
 * Handles taps on a profile row and routes each one to the ProfileFragment held by the adapter.
 * The three branches select the profile at once, ask for deletion in a dialog, or open a rename
 * dialog filled with the profile's current name. Each branch first checks that adapter and profile
 * are non-null, then casts adapter.fragment to ProfileFragment, so a ClassCastException follows if
 * the adapter holds any other fragment type.
 */
package app.profiles;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.holder.AddProfileDialogHolder;
import com.galravan.unreddit.R;
import com.google.android.material.textfield.TextInputLayout;

import entity.ProfileEntity;
import kotlin.jvm.internal.Intrinsics;

/**
 * action picks the behaviour: 0 selects the profile, 1 asks to confirm deletion, and any
 * other value opens the rename dialog (ProfileItemViewHolder passes 2).
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final int action;
    public final ProfileEntity profile;
    public final ProfileAdapter adapter;

    public ProfileClickListener(ProfileAdapter adapter, ProfileEntity profile, int action) {
        this.action = action;
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");

                ProfileFragment fragment = (ProfileFragment) adapter.fragment;
                // This call does nothing with its result but throws NullPointerException when
                // adapter.fragment is null, before any dialog or selection work starts.
                fragment.getClass();

                fragment.selectProfile(profile);
                return;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");

                ProfileFragment fragment = (ProfileFragment) adapter.fragment;
                fragment.getClass();

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.dialog_delete_profile_title);
                builder.setMessage(R.string.dialog_delete_profile_message);
                // Deletion runs only from the positive button; the negative button has no
                // listener, so it just closes the dialog and leaves the profile as it is.
                AlertDialog.Builder confirm = builder
                        .setPositiveButton(R.string.dialog_yes, (dialog, which) -> fragment.deleteProfile(profile))
                        .setNegativeButton(R.string.dialog_no, null);

                // Back presses and taps outside the dialog cannot close it, so the user has to
                // answer yes or no.
                confirm.setCancelable(false);
                confirm.show();
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");

                ProfileFragment fragment = (ProfileFragment) adapter.fragment;
                fragment.getClass();

                AddProfileDialogHolder binding = AddProfileDialogHolder.inflateAddProfileDialog(fragment.requireActivity().getLayoutInflater());
                TextInputLayout inputLayout = (TextInputLayout) binding.inputName;
                // getEditText returns null when the layout holds no EditText; in that case the
                // name is not filled in and the dialog opens with an empty field.
                TextView nameField = inputLayout.getEditText();
                if (nameField != null)
                    nameField.setText(profile.name);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext())
                        .setView(binding.getRootView());
                builder.setTitle(R.string.dialog_rename_profile_title);
                // The positive button gets a null listener here and is rewired after show(),
                // because getButton returns null until the dialog is shown.
                AlertDialog.Builder dialog = builder
                        .setPositiveButton(R.string.dialog_rename_profile_button, null);
                dialog.setNegativeButton(R.string.dialog_cancel, null);
                dialog.setCancelable(false);

                AlertDialog renameDialog = dialog.show();

                // Setting the button's own View listener replaces the dialog's built-in click
                // handling, which would close the dialog after any click; RenameClickListener then
                // dismisses it only when the name passes validation.
                renameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        (new RenameClickListener(binding, fragment, renameDialog, profile))
                );
                return;
            }
        }
    }
}
