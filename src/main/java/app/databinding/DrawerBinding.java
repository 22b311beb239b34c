/*
 * Wires a drawer layout to two nested bindings and forwards all binding work to them. The
 * constructor maps five view slots (two included layouts and one view found by id), attaches both
 * children as contained bindings, then invalidates everything. invalidateAll, hasPendingBindings
 * and executeBindings each handle this binding's flags, then the content child, then the about
 * child. No views of its own are updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galravan.unreddit.R;
import com.galravan.unreddit.util.DrawerContent;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class DrawerBinding extends DrawerBase {
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray DRAWER_VIEW_IDS;
    public long pendingFlags;

    static {
        // Slot 3 gets the about layout and slot 2 the content layout; slot 0
        // is the drawer root.
        includedLayouts.setIncludes(0, new int[]{3}, new int[]{R.layout.layout_subreddit_about}, new String[]{"layout_subreddit_about"});
        // Index 1 is the card's slot, so the content layout is nested inside the card; the about
        // layout sits directly under the root.
        includedLayouts.setIncludes(1, new int[]{2}, new int[]{R.layout.layout_subreddit_content}, new String[]{"layout_subreddit_content"});
        DRAWER_VIEW_IDS = new SparseIntArray();
        // The drawer_content view is found by its id and stored in slot 4, which the constructor
        // casts to DrawerContent.
        DRAWER_VIEW_IDS.put(R.id.drawer_content, 4);
    }

    public DrawerBinding(View view) {
        this(view, mapBindings(view, 5, includedLayouts, DRAWER_VIEW_IDS));
    }

    private DrawerBinding(View view, Object[] bindings) {
        super(null, view, (CardView) bindings[1], (DrawerContent) bindings[4], (DrawerLayout) bindings[0], (SubredditBaseBinding) bindings[3], (SubredditListBinding) bindings[2]);
        this.pendingFlags = -1;
        this.drawerCard.setTag(null);
        this.drawerLayout.setTag(null);
        if (this.subredditAbout != null) {
            // Setting the containing binding links each child to this binding as its parent.
            setContainedBinding(this.subredditAbout);
        }
        if (this.subredditContent != null) {
            setContainedBinding(this.subredditContent);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4;
        }
        // A full refresh of the drawer must reach both nested layouts, so each child is
        // invalidated here too.
        this.subredditContent.invalidateAll();
        this.subredditAbout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole drawer report pending, even when this
        // binding's own flags are clear.
        if (this.subredditContent.hasPendingBindings()) {
            return true;
        }
        if (this.subredditAbout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
        // No own views are bound, so executeBindings only clears flags and runs the children's pending
        // bindings.
        this.subredditContent.executePendingBindings();
        this.subredditAbout.executePendingBindings();
    }
}
