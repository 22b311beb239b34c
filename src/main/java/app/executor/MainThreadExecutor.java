package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.holder.w_2;

/**
 * Executor that posts commands to a {@link Handler}: the main thread's one, or the one held by the
 * given object.
 */
public final class MainThreadExecutor implements Executor {

    /**
     * 0 means target is a w_2 whose z holds the Handler; any other value means target is itself a
     * Handler.
     */
    public final int kind;

    public final Object target;

    public MainThreadExecutor() {
        this.kind = 1;
        // Built on the main Looper, so every posted command runs on the main thread.
        this.target = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(w_2 handlerHolder) {
        super();
        this.kind = 0;
        this.target = handlerHolder;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
            {
                ((Handler) ((w_2) target).z).post(((Runnable) runnable));
                break;
            }
            default:
            {
                ((Handler) target).post(((Runnable) runnable));
                break;
            }
        }

    }
}
