/*
 * Receives a fragment result and passes one Parcelable from its bundle to a Kotlin callback:
 * action 0 reads a Comment under BUNDLE_KEY_COMMENT, any other action a Sorting under
 * BUNDLE_KEY_SORTING. The request key is not examined.
 */
package app.util;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentResultListener;

import model.Sorting;

import model.Comment;

public final class ResultCallbackListener implements FragmentResultListener {

	public final int action;

	public final kotlin.jvm.functions.Function1<Object, ?> callback;

	public ResultCallbackListener(int action, kotlin.jvm.functions.Function1<Object, ?> callback) {
		super();
		this.action = action;
		this.callback = callback;
	}

	@Override
	public final void onFragmentResult(String requestKey, Bundle bundle) {
		Parcelable parcelableExtra;

		switch (action) {
			case 0:
				// From Android 13 the typed getParcelable filters by class; earlier versions read
				// untyped and drop a value of the wrong type, so the callback gets null when the
				// key is absent or mismatched.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					parcelableExtra = bundle.getParcelable("BUNDLE_KEY_COMMENT", Comment.class);
				} else {
					parcelableExtra = bundle.getParcelable("BUNDLE_KEY_COMMENT");
					if (!(parcelableExtra instanceof Comment)) {
						parcelableExtra = null;
					}
				}
				this.callback.invoke((Comment) parcelableExtra);
				return;
			default:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					parcelableExtra = bundle.getParcelable("BUNDLE_KEY_SORTING", Sorting.class);
				} else {
					parcelableExtra = bundle.getParcelable("BUNDLE_KEY_SORTING");
					if (!(parcelableExtra instanceof Sorting)) {
						parcelableExtra = null;
					}
				}
				this.callback.invoke((Sorting) parcelableExtra);
				return;
		}
	}
}
