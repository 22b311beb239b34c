// Stand-in for Material Components (not served): a fragment whose view is shown in a bottom sheet dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * This is a plain Fragment, not a DialogFragment as in Material.
 */
public class BottomSheetDialogFragment extends Fragment {
    private Dialog dialog;

    public int getTheme() {
        return 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Adds this fragment, without a container, to the manager; its view goes into the dialog when it starts. */
    public void show(FragmentManager manager, String tag) {
        manager.replace(0, this, tag);
    }

    @Override
    public void onStart() {
        if (dialog == null) {
            dialog = onCreateDialog(null);
            if (getView() != null) {
                dialog.setContentView(getView());
            }
            dialog.setOnDismissListener(d -> {
                if (isAdded()) {
                    getParentFragmentManager().remove(this);
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isAdded()) {
            getParentFragmentManager().remove(this);
        }
    }
}
