package app.profiles;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

import app.about.ProfileDeleteListener;
import app.preferences.jobs.DialogClickListener;
import app.ui.util.ProfileActionListener;

import app.holder.DataHolder;
import com.galravan.unreddit.R;
import com.google.android.material.textfield.TextInputLayout;

import data.ProfileEntity;
import material.StyledDialogBuilder;
import runtime.Checks;
import support.DialogBuilder;
import support.MessageDialog;

/**
 * action picks the behaviour: 0 runs a ProfileActionListener, 1 asks to confirm deletion, and any
 * other value opens the rename dialog (ProfileItemViewHolder passes 2).
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final int action;
    public final ProfileEntity profile;
    public final ProfileAdapter fragment;

    public ProfileClickListener(ProfileAdapter fragment, ProfileEntity profile, int action) {
        this.action = action;
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(profile, "$profile");

                ProfileFragment f = (ProfileFragment) fragment.listener;
                f.getClass();

                Checks.perform(f, new ProfileActionListener(f, 5, profile));
                return;
            }

            case 1: {
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(profile, "$profile");

                d0_2 f = (ProfileFragment) fragment.listener;
                f.getClass();

                StyledDialogBuilder builder = new StyledDialogBuilder(f.c0());
                builder.setTitle(R.string.dialog_delete_profile_title);
                builder.setMessage(R.string.dialog_delete_profile_message);
                DialogBuilder k = builder
                        .setPositiveButton(R.string.dialog_yes, new ProfileDeleteListener((ProfileFragment) f, profile, 2))
                        .setNegativeButton(R.string.dialog_no, new DialogClickListener(8));

                // Not cancelable, so the dialog closes only through Yes or No.
                k.params.cancelable = false;
                k.show();
                return;
            }

            default: {
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(profile, "$profile");

                ProfileFragment f = (ProfileFragment) fragment.listener;
                f.getClass();

                DataHolder binding = DataHolder.inflateAddProfileDialog(f.a0().getLayoutInflater());
                TextInputLayout inputLayout = (TextInputLayout) binding.secondary;
                TextView t = inputLayout.getEditText();
                // Without an edit text in the layout the field is simply not prefilled.
                if (t != null)
                    t.setText(profile.name);

                StyledDialogBuilder builder = new StyledDialogBuilder(f.c0())
                        .setView(binding.getRootView());
                builder.setTitle(R.string.dialog_rename_profile_title);
                StyledDialogBuilder dialog = builder
                        .setPositiveButton(R.string.dialog_rename_profile_button, new DialogClickListener(9));
                dialog.setCancelButton(R.string.dialog_cancel, new DialogClickListener(10));
                // Not cancelable: a back press or a tap outside leaves the dialog open.
                dialog.params.cancelable = false;

                MessageDialog renameDialog = dialog.show();
                MessageDialog profileDialog = renameDialog;

                // Set on the shown dialog's button, so a tap runs RenameClickListener, which
                // dismisses only for a valid name and otherwise keeps the dialog open with an
                // error.
                profileDialog.controller.positiveButton.setOnClickListener(
                        (new RenameClickListener(binding, f, profileDialog, profile))
                );
                return;
            }
        }
    }
}
