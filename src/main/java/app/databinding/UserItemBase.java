/*
 * Holds a user row's icon and name views and the UserModel to show, for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import model.UserModel;

public abstract class UserItemBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ShapeableImageView userIcon;
    public final TextView userName;
    public UserModel userModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserItemBase(Object bindingComponent, View view, ShapeableImageView userIcon, TextView userName) {
        // The third argument reserves no local field slots in the base binding class.
        super(bindingComponent, view, 0);
        this.userIcon = userIcon;
        this.userName = userName;
    }
}
