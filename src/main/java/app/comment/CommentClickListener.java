/*
 * Turns a click into one of the comment menu actions: each listener keeps a fragment, a comment
 * and an action code, and on click hands a matching CommentMenuAction to the fragment's runAction.
 */
package app.comment;

import android.view.View;

import model.Comment;

public final class CommentClickListener implements View.OnClickListener {

	public final int action;

	public final CommentFragment fragment;

	public final Comment comment;

	public CommentClickListener(CommentFragment fragment, Comment comment, int action) {
		super();
		this.action = action;
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		// Codes 0 to 3 pass through unchanged; any other code, negative ones included, becomes
		// action 4.
		switch (action) {
			case 0:
				fragment.runAction(new CommentMenuAction(fragment, comment, 0));
				return;
			case 1:
				fragment.runAction(new CommentMenuAction(fragment, comment, 1));
				return;
			case 2:
				fragment.runAction(new CommentMenuAction(fragment, comment, 2));
				return;
			case 3:
				fragment.runAction(new CommentMenuAction(fragment, comment, 3));
				return;
			default:
				fragment.runAction(new CommentMenuAction(fragment, comment, 4));
				return;
		}
	}
}
