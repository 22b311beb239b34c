/*
 * A Runnable that does one of two jobs, chosen by the constructor that built it and kept in mode.
 * Mode 0 moves a SystemForegroundService into the foreground, using lastX as the notification id,
 * payload as the notification and lastY as the service type. Mode 1 drives a fling on a
 * TouchImageView. The constructor starts a FlingScroller inside computed bounds, and each run
 * shifts the image matrix by the scroller's movement since the previous step, then reposts itself
 * for the next animation frame. cancelFling stops a fling early.
 */
package app.service;

import android.app.Notification;
import android.graphics.Matrix;
import android.os.Build;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

import com.ortiz.touchview.TouchImageView;

import runtime.Checks;
import touch.FlingScroller;
import touch.TouchMode;

public final class FlingRunnable implements Runnable {

    public final Object target;
    /**
     * In mode 0 this is the Notification; in mode 1 it is the FlingScroller, and it becomes null
     * once run finds the scroller finished.
     */
    public Object payload;
    /**
     * In mode 0 lastX and lastY hold the notification id and service type; in mode 1 they hold the
     * scroller position from the previous step.
     */
    public int lastX;
    public int lastY;

    // 0: start the foreground service, 1: animate a fling on the image view
    public final int mode;

    public FlingRunnable(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        this.mode = 0;
        this.target = systemForegroundService;
        this.lastX = id;
        this.payload = notification;
        this.lastY = foregroundServiceType;
    }

    /**
     * Resets the touch mode to NONE and forces the scroller to finish. A later run then sees
     * isFinished, clears payload and does not repost.
     */
    public final void cancelFling() {
        if (this.payload != null) {
            TouchImageView.e((TouchImageView) this.target, TouchMode.NONE);
            FlingScroller currentFling = (FlingScroller) this.payload;
            if (currentFling == null) {
                Checks.throwUninitializedProperty();
                throw null;
            }
            currentFling.overScroller.forceFinished(true);
        }
    }

    public FlingRunnable(TouchImageView touchImageView, int velocityX, int velocityY) {
        this.mode = 1;
        this.target = touchImageView;
        int startX;
        int minX;
        int maxX;
        int startY;
        int minY;
        int maxY;

        TouchImageView.e(touchImageView, TouchMode.FLING);
        this.payload = new FlingScroller(touchImageView.getContext());
        Matrix m = touchImageView.B;

        if (m == null) {
            Checks.throwUninitializedProperty();
            throw null;
        }

        m.getValues(touchImageView.Q);

        float[] values = touchImageView.Q;
        if (values == null) {
            Checks.throwUninitializedProperty();
            throw null;
        }

        // The fling starts from the matrix's current translation.
        startX = (int) values[Matrix.MTRANS_X];
        startY = (int) values[Matrix.MTRANS_Y];
        if (touchImageView.E && touchImageView.l(touchImageView.getDrawable()))
            startX -= (int) TouchImageView.d(touchImageView);

        // For example, if d returns 1500 and b0 is 1000, X may range from -500 to 0. Otherwise min
        // and max both equal startX, so the fling cannot move sideways.
        if (TouchImageView.d(touchImageView) > touchImageView.b0) {
            minX = touchImageView.b0 - (int) TouchImageView.d(touchImageView);
            maxX = 0;
        } else {
            maxX = minX = startX;
        }

        // Y bounds follow the same rule with c and c0. Equal min and max pin the vertical
        // position.
        if (TouchImageView.c(touchImageView) > touchImageView.c0) {
            minY = touchImageView.c0 - (int) TouchImageView.c(touchImageView);
            maxY = 0;
        } else {
            maxY = minY = startY;
        }

        FlingScroller payload = (FlingScroller) this.payload;
        if (payload == null) {
            Checks.throwUninitializedProperty();
            throw null;
        }

        payload.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);

        // Starting lastX and lastY at the start position makes the first step's offset relative to
        // where the fling began.
        this.lastX = startX;
        this.lastY = startY;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int currentApi = Build.VERSION.SDK_INT;
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.target;
                // API 31 and up go through ForegroundCompat, which passes the service type and
                // catches a refused start; API 29 and 30 pass the type through ForegroundApi29;
                // older versions use the two-argument call, which has no service type.
                if (currentApi >= Build.VERSION_CODES.S) {
                    ForegroundCompat.startForegroundCompat(systemForegroundService, this.lastX, (Notification) this.payload, this.lastY);
                } else if (currentApi >= Build.VERSION_CODES.Q) {
                    ForegroundApi29.startForeground(systemForegroundService, this.lastX, (Notification) this.payload, this.lastY);
                } else {
                    systemForegroundService.startForeground(this.lastX, (Notification) this.payload);
                }
                break;
            }

            default: {

                TouchImageView im = (TouchImageView) this.target;

                FlingScroller currentFling = (FlingScroller) this.payload;
                if (currentFling == null) {
                    Checks.throwUninitializedProperty();
                    throw null;
                }

                // A finished scroller ends the animation: payload is cleared and nothing is
                // reposted.
                if (currentFling.overScroller.isFinished()) {
                    this.payload = null;
                } else {

                    FlingScroller payload = (FlingScroller) this.payload;
                    if (payload == null) {
                        Checks.throwUninitializedProperty();
                        throw null;
                    }

                    OverScroller scroller = payload.overScroller;

                    // A fling that ends in the first computation still applies its last step.
                    boolean running = scroller.computeScrollOffset();
                    if (scroller.computeScrollOffset() || running) {

                        FlingScroller currentFling2 = (FlingScroller) this.payload;
                        if (currentFling2 == null) {
                            Checks.throwUninitializedProperty();
                            throw null;
                        }

                        int newX = currentFling2.overScroller.getCurrX();

                        FlingScroller currentFling3 = (FlingScroller) this.payload;
                        if (currentFling3 == null) {
                            Checks.throwUninitializedProperty();
                            throw null;
                        }

                        int newY = currentFling3.overScroller.getCurrY();
                        // Only the change since the last step is applied. For example, with lastX
                        // 100 and newX 130, the matrix moves 30 pixels right and lastX becomes
                        // 130.
                        int transX = newX - this.lastX;
                        int transY = newY - this.lastY;
                        this.lastX = newX;
                        this.lastY = newY;

                        Matrix m = im.B;

                        if (m == null) {
                            Checks.throwUninitializedProperty();
                            throw null;
                        }

                        m.postTranslate(transX, transY);
                        im.h();
                        im.setImageMatrix(m);
                        // The runnable reposts itself only after a step that applied an offset, so
                        // the loop stops once the scroller reports no more movement.
                        im.postOnAnimation(this);
                    }
                }
            }
        }
    }
}
