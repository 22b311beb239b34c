package app.util;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.n_2;
import androidx.fragment.app.c1_2;

import common.Sorting;

import model.Comment;

public final class ResultCallbackListener implements c1_2 {

	public final int action;

	public final yb.b_2 callback;

	public ResultCallbackListener(int action, yb.b_2 callback) {
		super();
		this.action = action;
		this.callback = callback;
	}

	/**
	 * Action 0 reads a Comment; any other action reads a Sorting.
	 */
	@Override
	public final void g(Bundle bundle, String str) {
		Parcelable parcelableExtra;

		switch (action) {
			case 0:
				// API 33 and later read through a typed call; older levels fetch and type-check by
				// hand.
				if (Build.VERSION.SDK_INT >= 33) {
					parcelableExtra = (Parcelable) n_2.h(bundle);
				} else {
					parcelableExtra = bundle.getParcelable("BUNDLE_KEY_COMMENT");
					// A value of the wrong type is passed on as null rather than failing the cast.
					if (!(parcelableExtra instanceof Comment)) {
						parcelableExtra = null;
					}
				}
				this.callback.b((Comment) parcelableExtra);
				return;
			default:
				if (Build.VERSION.SDK_INT >= 33) {
					parcelableExtra = (Parcelable) n_2.x(bundle);
				} else {
					parcelableExtra = bundle.getParcelable("BUNDLE_KEY_SORTING");
					if (!(parcelableExtra instanceof Sorting)) {
						parcelableExtra = null;
					}
				}
				this.callback.b((Sorting) parcelableExtra);
				return;
		}
	}
}
