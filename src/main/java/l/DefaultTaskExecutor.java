/*
 * Holds a volatile Handler slot, a lock and a fixed pool of four disk threads, and offers a static
 * helper that builds a Handler for a Looper.
 */
package l;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends f_2 {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    public final ExecutorService diskIO = Executors.newFixedThreadPool(4, new c_2());

    public static Handler createAsync(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return d_2.a(looper);
        }
        // Below API 28 the three-argument constructor is called by reflection with true; any
        // reflective failure falls back to an ordinary Handler.
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
