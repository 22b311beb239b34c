/*
 * Binds a UserModel to the profile header but sets only the user name. The constructor fills
 * seventeen slots (fifteen through the id table), passes twelve of them to the base, clears the
 * tags on the root and the name view, then invalidates. executeBindings takes and clears the flags
 * under the lock and writes the name when mask 3 is hit. The other header views are exposed but
 * not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.CardButton;
import com.galravan.unreddit.ui.common.widget.InfoBarView;
import com.galravan.unreddit.ui.common.widget.SortIconView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.UserModel;

public final class UserHeaderBinding extends UserHeaderBase {
    public static final SparseIntArray USER_HEADER_VIEW_IDS;
    public long pendingFlags;

    static {
        USER_HEADER_VIEW_IDS = new SparseIntArray();
        // The values are slot indexes that the constructor's casts depend on. Changing a value
        // means changing the matching cast. Slots 0 and 1 have no id entry.
        USER_HEADER_VIEW_IDS.put(R.id.user_metrics_header, 2);
        USER_HEADER_VIEW_IDS.put(R.id.user_header, 3);
        USER_HEADER_VIEW_IDS.put(R.id.back_card, 4);
        USER_HEADER_VIEW_IDS.put(R.id.sort_card, 5);
        USER_HEADER_VIEW_IDS.put(R.id.sort_icon, 6);
        USER_HEADER_VIEW_IDS.put(R.id.user_image, 7);
        USER_HEADER_VIEW_IDS.put(R.id.user_title, 8);
        USER_HEADER_VIEW_IDS.put(R.id.guideline_app_bar, 9);
        USER_HEADER_VIEW_IDS.put(R.id.tabs, 10);
        USER_HEADER_VIEW_IDS.put(R.id.view_pager, 11);
        USER_HEADER_VIEW_IDS.put(R.id.user_link_karma, 12);
        USER_HEADER_VIEW_IDS.put(R.id.user_cake_day, 13);
        USER_HEADER_VIEW_IDS.put(R.id.user_link_karma_label, 14);
        USER_HEADER_VIEW_IDS.put(R.id.user_cake_day_label, 15);
        USER_HEADER_VIEW_IDS.put(R.id.info_retry, 16);
    }

    public UserHeaderBinding(View view) {
        this(view, mapBindings(view, 17, null, USER_HEADER_VIEW_IDS));
    }

    private UserHeaderBinding(View view, Object[] bindings) {
        // userName takes slot 1, the only slot besides the root that is not found by id.
        super(null, view, (CardButton) bindings[4], (InfoBarView) bindings[16], (MotionLayout) bindings[0], (CardButton) bindings[5], (SortIconView) bindings[6], (TabLayout) bindings[10], (TextView) bindings[13], (ShapeableImageView) bindings[7], (TextView) bindings[12], (TextView) bindings[1], (TextView) bindings[8], (ViewPager2) bindings[11]);
        this.pendingFlags = -1;
        Guideline guideline = (Guideline) bindings[9];
        TextView cakeDayLabel = (TextView) bindings[15];
        View headerView = (View) bindings[3];
        TextView linkKarmaLabel = (TextView) bindings[14];
        ImageView metricsHeader = (ImageView) bindings[2];
        this.motionLayout.setTag(null);
        this.userName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next pass writes the name again.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String nameText = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        UserModel userModel = this.userModel;
        // With no model, the name text stays null and the name view is cleared.
        if (!((dirtyFlags & 3) == 0 || userModel == null)) {
            nameText = userModel.name;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.userName, nameText);
        }
    }
}
