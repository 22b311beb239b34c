/*
 * Abstract base for the q_2 contract whose constructors ignore their arguments and keep no state.
 * b reports a view's horizontal translation regardless of the parent group. c and d post a task
 * wrapping their argument to the main looper and return without waiting. Most abstract methods
 * come in pairs, one over s types and one over u2 types.
 */
package l;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import d2.q_2;

import f.r0_2;

import f0.m_2;

import s.g_2;
import s.h_2;

public abstract class f_2 implements q_2 {
    public f_2(int i) {}

    @Override
    public final float b(ViewGroup group, View view) {
        return view.getTranslationX();
    }

    public final void c(int i) {
        // Each call makes a new Handler, and the task runs later on the main thread, whichever
        // thread called.
        new Handler(Looper.getMainLooper()).post(new m_2(i, 0, this));
    }

    public final void d(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new r0_2(this, 2, typeface));
    }

    public f_2(a4.b_2 source) {}

    public f_2(Object value) {}

    public abstract boolean e(h_2 target, s.d_2 first, s.d_2 second);

    public abstract boolean f(u2.h_2 target, u2.c_2 first, u2.c_2 second);

    public abstract boolean g(h_2 target, Object first, Object second);

    public abstract boolean h(u2.h_2 target, Object first, Object second);

    public abstract boolean i(h_2 target, g_2 first, g_2 second);

    public abstract boolean j(u2.h_2 target, u2.g_2 first, u2.g_2 second);

    public abstract Object k();

    public abstract void l(int value);

    public abstract void m(Typeface typeface);

    public abstract void n(g_2 first, g_2 second);

    public abstract void o(u2.g_2 first, u2.g_2 second);

    public abstract void p(g_2 target, Thread thread);

    public abstract void q(u2.g_2 target, Thread thread);
}
