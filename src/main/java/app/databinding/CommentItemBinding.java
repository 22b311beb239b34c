/*
 * Binds a Comment to its row. The constructor maps the layout's views into four slots, attaches
 * the included item_comment binding as a child and invalidates everything. executeBindings reads
 * the model once per pass and builds the author line from a string resource, using the author and
 * the link info. It then sets both text views and runs the child's pending bindings. invalidateAll
 * and hasPendingBindings act on both this binding's flags and the child's.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravan.unreddit.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.galravan.unreddit.data.model.Comment;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class CommentItemBinding extends CommentItemBase {
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(4);
    public long pendingFlags;

    static {
        // The root in slot 0 contains one include, and that include's binding is stored in slot 3.
        includedLayouts.setIncludes(0, new int[]{3}, new int[]{R.layout.item_comment}, new String[]{"item_comment"});
    }

    public CommentItemBinding(View view) {
        this(view, mapBindings(view, 4, includedLayouts, null));
    }

    private CommentItemBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[2], (TextView) bindings[1], (ItemCommentBinding) bindings[3]);
        this.pendingFlags = -1;
        this.commentAuthor.setTag(null);
        this.commentBody.setTag(null);
        if (this.commentInclude != null) {
            setContainedBinding(this.commentInclude);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside the mask 6 that executeBindings tests, so the next pass rewrites
            // both texts.
            this.pendingFlags = 4;
        }
        this.commentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        if (this.commentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String authorLineText = null;
        String bodyText = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        Comment comment = this.commentModel;
        // Mask 6 covers bits 2 and 4. After invalidateAll sets 4, this branch runs even if the
        // model has not changed.
        if ((dirtyFlags & 6) != 0) {
            String linkInfoText = null;
            if (comment != null) {
                linkInfoText = comment.linkInfo;
                authorLineText = comment.author;
                bodyText = comment.body;
            }
            // The resource is formatted even when there is no model; in that case both format
            // arguments are null.
            authorLineText = this.commentAuthor.getResources().getString(R.string.comment_link_info, new Object[]{authorLineText, linkInfoText});
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.commentAuthor, authorLineText);
            TextViewBindingAdapter.setText(this.commentBody, bodyText);
        }
        // The child runs its own pending work every pass, even when this binding had nothing
        // dirty.
        this.commentInclude.executePendingBindings();
    }
}
