/*
 * A Runnable that applies one deferred change chosen by an action code: showing a view, hiding it,
 * bringing up the soft keyboard for it, or updating a flag reached through the target's z field.
 * The target and the $show flag are fixed at construction and only read when run executes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import d6.e0_2;
import d6.i0_2;
import d6.l0_2;

import g8.j0_2;

import java.util.WeakHashMap;

import o0.p2_2;
import o0.u0_2;
import o0.z0_2;

import app.holder.m_2;

public final class DelayedVisibilityTask implements Runnable {

	public final int action;
	public final boolean $show;
	public final Object $this_showWithAlpha;

	public DelayedVisibilityTask(int action, ViewGroup group, boolean $show) {
		super();
		this.action = action;
		this.$show = $show;
		this.$this_showWithAlpha = group;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0: {
				View view = (View) this.$this_showWithAlpha;
				if (this.$show) {
					view.setVisibility(View.VISIBLE);
				}
				return;
			}
			case 1: {
				View view = (View) this.$this_showWithAlpha;
				// The mirror of case 0: it only hides, leaving the view as it is when $show is
				// true.
				if (!this.$show) {
					view.setVisibility(View.GONE);
				}
				return;
			}
			case 2: {
				// Show the soft keyboard, through the window insets controller when one is found
				View view = (View) this.$this_showWithAlpha;
				if (this.$show) {
					WeakHashMap viewMap = z0_2.a;
					p2_2 controller;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
						Context context = view.getContext();
						// Below API level R, unwraps ContextWrapper layers until an Activity
						// appears; a context that is not a wrapper, or an Activity with no window,
						// leaves the controller null.
						while (true) {
							if (context instanceof ContextWrapper) {
								if (!(context instanceof Activity)) {
									context = ((ContextWrapper) context).getBaseContext();
									continue;
								}
								Window window = ((Activity) context).getWindow();
								if (window != null) {
									controller = new p2_2(window, view);
									break;
								}
							}
							controller = null;
							break;
						}
					} else {
						controller = u0_2.c(view);
					}
					if (controller != null) {
						controller.a.L(8);
						return;
					}
				}
				// Reached whenever no controller was used, including every run with $show false;
				// the view is passed to showSoftInput with SHOW_IMPLICIT.
				Context context = view.getContext();
				Object lock = d0.g_2.a;
				e0.c_2.b(context, InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				return;
			}
			default: {
				i0_2 player = (i0_2) ((m_2) this.$this_showWithAlpha).z;
				int sdkInt = j0_2.a;
				l0_2 internal = player.x;
				// The event is sent only when the stored flag actually changes, so repeated runs
				// with the same value send nothing.
				if (internal.Z != this.$show) {
					internal.Z = this.$show;
					e0_2 event = new e0_2(1, this.$show);
					internal.l.l(23, event);
				}
				return;
			}
		}
	}

	public DelayedVisibilityTask(int action, Object target, boolean $show) {
		super();
		this.action = action;
		this.$this_showWithAlpha = target;
		this.$show = $show;
	}
}
