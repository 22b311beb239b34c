package app.profiles;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.holder.DataHolder;
import com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel;
import com.google.android.material.textfield.TextInputLayout;

import common.Extensions;
import data.ProfileEntity;
import runtime.Checks;
import support.Coroutines;
import support.MessageDialog;

public final class RenameClickListener implements View.OnClickListener {

    public final DataHolder profileBinding;
    public final ProfileFragment fragment;
    public final MessageDialog dialog;
    public final ProfileEntity profile;

    public RenameClickListener(DataHolder profileBinding, ProfileFragment fragment, MessageDialog dialog, ProfileEntity profile) {
        this.profileBinding = profileBinding;
        this.fragment = fragment;
        this.dialog = dialog;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = ProfileFragment.REQUEST_CODE;

        Checks.checkNotNullParameter(profileBinding, "$profileBinding");
        Checks.checkNotNullParameter(fragment, "this$0");
        Checks.checkNotNullParameter(profile, "$profile");

        TextInputLayout inputName = (TextInputLayout) profileBinding.secondary;
        Checks.checkNotNullExpressionValue(inputName, "inputName");
        EditText editText = inputName.getEditText();
        Editable text;
        String name;
        // A missing field or text leaves name null, and String.valueOf then yields the text
        // "null", which is validated like typed input.
        if (editText == null || (text = editText.getText()) == null) {
            name = null;
        } else {
            name = text.toString();
        }

        String newName = String.valueOf(name);
        String errmsg = fragment.validateName(newName);
        // validateName returns null for an acceptable name; otherwise its message is shown on the
        // field and the dialog stays open.
        if (errmsg == null) {
            ProfileManagerViewModel viewModel = fragment.getViewModel();
            // The rename runs in the view model's scope, so it is not tied to the dialog, which is
            // dismissed right after launching.
            Coroutines.launch(Extensions.getViewModelScope(viewModel), null, null, new RenameProfileJob(profile, newName, viewModel, null), 3);
            dialog.dismiss();
        } else {
            TextInputLayout tiel = (TextInputLayout) profileBinding.secondary;
            tiel.setError(errmsg);
        }
    }
}
