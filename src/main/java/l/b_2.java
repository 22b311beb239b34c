package l;

import android.os.Looper;

public final class b_2 extends f_2 {
    public static volatile b_2 b;
    public static final a_2 c = new a_2(1);
    public final e_2 a = new e_2();

    /**
     * Double-checked lazy singleton; the volatile field keeps a half-built instance from being
     * seen by another thread.
     */
    public static b_2 r() {
        if (b != null) {
            return b;
        }
        synchronized (b_2.class) {
            if (b == null) {
                b = new b_2();
            }
        }
        return b;
    }

    public final void s(Runnable runnable) {
        e_2 executor = a;
        // The main-thread handler is created lazily on first use.
        if (executor.c == null) {
            synchronized (executor.a) {
                if (executor.c == null) {
                    executor.c = e_2.r(Looper.getMainLooper());
                }
            }
        }
        // Runs the task on the main thread.
        executor.c.post(runnable);
    }
}
