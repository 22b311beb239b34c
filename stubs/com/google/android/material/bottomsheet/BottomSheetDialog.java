// Stand-in for Material Components (not served): a dialog that holds its content in the sheet container
// (id design_bottom_sheet) at the bottom of the window.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galravan.unreddit.R;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        // No behavior is attached, so the sheet can't be dragged.
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(R.id.design_bottom_sheet);
        sheet.addView(view);
        FrameLayout root = new FrameLayout(getContext());
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.setContentView(root);
    }
}
