/*
 * Starts a service in the foreground with an explicit service type. If the platform refuses with
 * ForegroundServiceStartNotAllowedException, the exception does not escape: a warning is logged
 * under SystemForegroundService.C, but only when the WorkLogger level is WARN or lower.
 */
package app.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import work.WorkLogger;

public abstract class ForegroundCompat {

    public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            WorkLogger logger = WorkLogger.get();
            String tag = SystemForegroundService.C;
            if (logger.loggingLevel <= Log.WARN) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
