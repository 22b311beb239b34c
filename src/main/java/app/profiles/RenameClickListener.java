/*
 * Handles the positive button of the rename dialog. It reads the typed name and checks it with
 * fragment.validateName. A valid name goes to the view model's renameProfile and closes the
 * dialog; an invalid name puts the error on the input layout and leaves the dialog open so the
 * user can correct it.
 */
package app.profiles;

import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.holder.AddProfileDialogHolder;
import com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel;
import com.google.android.material.textfield.TextInputLayout;

import entity.ProfileEntity;
import kotlin.jvm.internal.Intrinsics;

public final class RenameClickListener implements View.OnClickListener {

    public final AddProfileDialogHolder profileBinding;
    public final ProfileFragment fragment;
    public final AlertDialog dialog;
    public final ProfileEntity profile;

    public RenameClickListener(AddProfileDialogHolder profileBinding, ProfileFragment fragment, AlertDialog dialog, ProfileEntity profile) {
        this.profileBinding = profileBinding;
        this.fragment = fragment;
        this.dialog = dialog;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(profileBinding, "$profileBinding");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(profile, "$profile");

        TextInputLayout inputName = (TextInputLayout) profileBinding.inputName;
        Intrinsics.checkNotNullExpressionValue(inputName, "inputName");
        EditText editText = inputName.getEditText();
        Editable text;
        String name;
        // name stays null when the layout has no EditText or the EditText returns no text.
        if (editText == null || (text = editText.getText()) == null) {
            name = null;
        } else {
            name = text.toString();
        }

        // String.valueOf turns a null name into the four-letter string "null", and that string is
        // then validated like any typed name.
        String newName = String.valueOf(name);
        String error = fragment.validateName(newName);
        // validateName returns null for an acceptable name and the message to show otherwise.
        if (error == null) {
            ProfileManagerViewModel viewModel = fragment.getViewModel();
            viewModel.renameProfile(profile, newName);
            dialog.dismiss();
        } else {
            inputName.setError(error);
        }
    }
}
