// Stand-in for Material Components (not served): the vertical frame of a text input field.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CharSequence error;

    /** The field's edit text: the first EditText child, or null. */
    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    /** The error shown with the field (on its edit text), or null for none. */
    public void setError(CharSequence error) {
        this.error = error;
        EditText editText = getEditText();
        if (editText != null) {
            // Set on the edit text, whereas Material shows it below the field.
            editText.setError(error);
        }
    }

    public CharSequence getError() {
        return error;
    }
}
