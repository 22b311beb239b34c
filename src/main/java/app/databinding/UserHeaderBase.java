/*
 * Holds a user profile header's views inside a MotionLayout: back and sort buttons, a sort icon,
 * an info bar, tabs, a pager, and the user image. It also holds the name, title, link karma and
 * cake day texts, plus the UserModel to show.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galravan.unreddit.ui.common.widget.CardButton;
import com.galravan.unreddit.ui.common.widget.InfoBarView;
import com.galravan.unreddit.ui.common.widget.SortIconView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import model.UserModel;

public abstract class UserHeaderBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardButton backButton;
    public final InfoBarView infoBar;
    /**
     * The subclass passes its root slot here, so this MotionLayout is the header's top view.
     */
    public final MotionLayout motionLayout;
    public final CardButton sortButton;
    public final SortIconView sortIcon;
    public final TabLayout tabLayout;
    public final TextView userCakeDay;
    public final ShapeableImageView userImage;
    public final TextView userLinkKarma;
    public final TextView userName;
    public final TextView userTitle;
    public final ViewPager2 pager;
    /**
     * Assigning this field does not request a rebind by itself; a pass must be triggered for a new
     * name to appear.
     */
    public UserModel userModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Twelve views follow the root, in this fixed order, to reach the right fields.
     */
    public UserHeaderBase(Object bindingComponent, View view, CardButton backButton, InfoBarView infoBar, MotionLayout motionLayout, CardButton sortButton, SortIconView sortIcon, TabLayout tabLayout, TextView userCakeDay, ShapeableImageView userImage, TextView userLinkKarma, TextView userName, TextView userTitle, ViewPager2 pager) {
        // The third argument reserves no local field slots in the base binding class.
        super(bindingComponent, view, 0);
        this.backButton = backButton;
        this.infoBar = infoBar;
        this.motionLayout = motionLayout;
        this.sortButton = sortButton;
        this.sortIcon = sortIcon;
        this.tabLayout = tabLayout;
        this.userCakeDay = userCakeDay;
        this.userImage = userImage;
        this.userLinkKarma = userLinkKarma;
        this.userName = userName;
        this.userTitle = userTitle;
        this.pager = pager;
    }
}
