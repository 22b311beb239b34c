/*
 * Carries out one comment menu action chosen by an integer code, either directly through perform
 * or as a zero-argument Kotlin function through invoke. Every action works from the fragment it
 * was given: navigating from it, posting a fragment result to its parent fragment manager,
 * starting a share chooser from its context, or opening a link through its link handler.
 */
package app.comment;

import android.content.Intent;
import android.os.Bundle;

import com.galravan.unreddit.data.model.Service;

import model.Comment;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import navigation.OpenProfile;

import post.ActionFactory;

import kotlin.jvm.internal.Lambda;

public final class CommentMenuAction extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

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
			case 0: {
				NavController navController = NavHostFragment.findNavController(this.fragment);

				String user = this.comment.author;
				Service service = this.comment.service;
				// The profile is looked up by the comment's author together with its service, so
				// the same name on another service leads elsewhere.
				navController.navigate(new OpenProfile(service, user));
				return;
			}
			case 1: {
				NavController navController = NavHostFragment.findNavController(this.fragment);
				String linkId = this.comment.linkId;
				navController.navigate(ActionFactory.openPost(this.comment.service, linkId));
				return;
			}
			case 2:
				Bundle result = new Bundle();
				result.putParcelable("BUNDLE_KEY_COMMENT", this.comment);
				// The comment travels under BUNDLE_KEY_COMMENT, the key that
				// ResultCallbackListener with action 0 reads back.
				this.fragment.getParentFragmentManager().setFragmentResult("REQUEST_KEY_COMMENT", result);
				return;
			case 3:
				// Shares the permalink as plain text through a chooser with no title.
				this.fragment.requireContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this.comment.permalink), null));
				return;
			default:
				this.fragment.getLinkHandler().openLink(this.comment.permalink);
				return;
		}
	}

	@Override
	public final Object invoke() {
		// Returns Unit so the action fits callers expecting a Function0 result.
		perform();
		return kotlin.Unit.INSTANCE;
	}
}
