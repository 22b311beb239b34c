package app.comment;

import com.galravan.unreddit.data.model.Service;

import model.Comment;

import app.flow.k0_2;

import navigation.OpenProfile;

import oe.e0_2;

import post.ActionFactory;

import zb.l_2;

/**
 * Runs one comment action chosen by its code; any code other than 0 to 3 falls to the default
 * branch.
 */
public final class CommentMenuAction extends l_2 implements yb.a_2 {

	public final int action;

	public final CommentFragment fragment;

	public final Comment comment;

	public CommentMenuAction(CommentFragment fragment, Comment comment, int action) {
		super(0);
		this.action = action;
		this.fragment = fragment;
		this.comment = comment;
	}

	public final void perform() {
		switch (action) {
			// Opens the author's profile on the comment's own service.
			case 0: {
				k0_2 navController = e0_2.R(this.fragment);

				String user = this.comment.author;
				Service service = this.comment.service;
				navController.n(new OpenProfile(service, user));
				return;
			}
			// Opens the post the comment belongs to via its link id.
			case 1: {
				k0_2 navController = e0_2.R(this.fragment);
				String linkId = this.comment.linkId;
				navController.n(ActionFactory.openPost(this.comment.service, linkId));
				return;
			}
			// Returns the comment to the requester under "REQUEST_KEY_COMMENT", keyed
			// "BUNDLE_KEY_COMMENT".
			case 2:
				ib.d_2.O0(fc.d0_2.n(new mb.l_2("BUNDLE_KEY_COMMENT", this.comment)), this.fragment, "REQUEST_KEY_COMMENT");
				return;
			case 3:
				ib.c_2.t1(this.fragment, this.comment.permalink);
				return;
			default:
				ib.c_2.W1(this.fragment, this.comment.permalink, null);
				return;
		}
	}

	/**
	 * Runs the action, then returns the unit value.
	 */
	@Override
	public final Object c() {
		perform();
		return mb.d0_2.a;
	}
}
