package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import entity.ProfileEntity;

/**
 * Holds an item_profile row's name and delete icon, and the profile it shows.
 */
public abstract class ItemProfileBinding extends ViewDataBinding {
    public final TextView profileName;
    public final View deleteIcon;
    /**
     * Plain mutable field with no setter here. It may be null, and ItemProfileBindingImpl reads it
     * when binding.
     */
    public ProfileEntity profile;

    public ItemProfileBinding(View view, TextView profileName, View deleteIcon) {
        super(null, view, 0);
        this.profileName = profileName;
        this.deleteIcon = deleteIcon;
    }
}
