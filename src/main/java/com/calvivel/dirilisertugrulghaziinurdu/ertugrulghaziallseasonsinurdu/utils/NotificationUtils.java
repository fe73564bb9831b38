package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells the push service whether the app is on screen.
 */
public class NotificationUtils {

    /**
     * True unless one of the running processes is in the foreground and holds this app's package.
     */
    public static boolean isAppIsInBackground(Context context) {
        // Starts as background, so an answer with no foreground process of this package gives
        // true.
        boolean isInBackground = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    // A process may hold several packages. Matching any one of them marks the app
                    // as on screen.
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }
}
