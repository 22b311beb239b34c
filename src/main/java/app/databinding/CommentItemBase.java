/*
 * Holds the views of a comment row (author text, body text and a nested item_comment binding) and
 * the Comment to show. A subclass fills these views from that Comment.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galravan.unreddit.data.model.Comment;

public abstract class CommentItemBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView commentAuthor;
    public final TextView commentBody;
    public final ItemCommentBinding commentInclude;
    public Comment commentModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public CommentItemBase(Object bindingComponent, View view, TextView commentAuthor, TextView commentBody, ItemCommentBinding commentInclude) {
        // The third argument reserves one local field slot in the base binding class.
        super(bindingComponent, view, 1);
        this.commentAuthor = commentAuthor;
        this.commentBody = commentBody;
        this.commentInclude = commentInclude;
    }
}
