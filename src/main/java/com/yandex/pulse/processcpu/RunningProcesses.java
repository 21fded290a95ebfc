/*
 * Builds a name-to-pid map from ActivityManager.getRunningAppProcesses, returning an empty map
 * when the list is null or the system server has died.
 */
package com.yandex.pulse.processcpu;

import android.app.ActivityManager;
import android.content.Context;
import android.os.DeadSystemException;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

class RunningProcesses {

    public static Map<String, Integer> getRunningPids(Context context) {
        final Map<String, Integer> result = new ArrayMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes;
        try {
            final ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            processes = activityManager.getRunningAppProcesses();
        } catch (RuntimeException ex) {
            // A dead system server yields an empty result; anything else is rethrown
            if (ex.getCause() instanceof DeadSystemException) {
                return result;
            } else {
                // In MeasurementTask.run, such an exception still lets the finally block post the
                // result message.
                throw ex;
            }
        }

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Entries with pid 0 are skipped; if two entries share a name, the later pid wins.
                if (process.pid != 0) {
                    result.put(process.processName, process.pid);
                }
            }
        }
        return result;
    }

}
