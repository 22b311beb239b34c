/*
 * A process-wide singleton that posts runnables to the main thread through its DefaultTaskExecutor
 * and creates that executor's handler on the first post.
 */
package l;

import android.os.Looper;

public final class ArchTaskExecutor extends f_2 {
    public static volatile ArchTaskExecutor instance;
    public static final a_2 c = new a_2(1);
    public final DefaultTaskExecutor delegate = new DefaultTaskExecutor();

    /**
     * The volatile field lets later calls return without locking, and the second check under the
     * lock stops two racing first calls from each creating an instance.
     */
    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor executor = delegate;
        // The main-thread handler is created lazily on first use.
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                // Checked again under the lock so that two threads posting at once create only one
                // handler.
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultTaskExecutor.createAsync(Looper.getMainLooper());
                }
            }
        }
        executor.mainHandler.post(runnable);
    }
}
