/*
 * Holds a drawer screen's views: the DrawerLayout root, a card, a DrawerContent view, and nested
 * bindings for the subreddit about and content sections. No model field is declared; a subclass
 * binds through the nested bindings.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galravan.unreddit.util.DrawerContent;

public abstract class DrawerBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView drawerCard;
    public final DrawerContent drawerContent;
    public final DrawerLayout drawerLayout;
    public final SubredditBaseBinding subredditAbout;
    public final SubredditListBinding subredditContent;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The about and content layouts are nested bindings whose dirty state the subclass forwards.
     */
    public DrawerBase(Object bindingComponent, View view, CardView drawerCard, DrawerContent drawerContent, DrawerLayout drawerLayout, SubredditBaseBinding subredditAbout, SubredditListBinding subredditContent) {
        // The third argument reserves two local field slots in the base binding class.
        super(bindingComponent, view, 2);
        this.drawerCard = drawerCard;
        this.drawerContent = drawerContent;
        this.drawerLayout = drawerLayout;
        this.subredditAbout = subredditAbout;
        this.subredditContent = subredditContent;
    }
}
