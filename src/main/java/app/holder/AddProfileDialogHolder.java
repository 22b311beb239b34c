package app.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.galravan.unreddit.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * DataHolder's app branch (kind 5): the view binding of dialog_add_profile, its root and its input_name field.
 * The rest of DataHolder copies library code and stays out of the build.
 */
public final class AddProfileDialogHolder {
    /**
     * root is only ever assigned a View, so the cast in getRootView cannot fail.
     */
    public final Object root, inputName;

    public AddProfileDialogHolder(View root, TextInputLayout inputName) {
        this.root = root;
        this.inputName = inputName;
    }

    /**
     * Fails with the resource name if the layout lacks the name input, instead of returning a
     * half-bound holder.
     */
    public static AddProfileDialogHolder inflateAddProfileDialog(LayoutInflater inflater) {
        // Null parent and attachToRoot false: the view comes back detached, and its root layout
        // params are not applied.
        View view = inflater.inflate(R.layout.dialog_add_profile, null, false);
        TextInputLayout inputName = view.findViewById(R.id.input_name);
        if (inputName == null) {
            String resourceName = view.getResources().getResourceName(R.id.input_name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            return new AddProfileDialogHolder(view, inputName);
        }
    }

    public View getRootView() {
        return (View) root;
    }
}
