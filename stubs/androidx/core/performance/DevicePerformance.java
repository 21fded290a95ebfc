/*
 * Stand-in for androidx.core:core-performance's DevicePerformance (the device's media performance
 * class), which the registry here does not serve; only the members the app calls. It answers the
 * class the platform declares (API 31 and later), else 0, meaning no declared class.
 */
package androidx.core.performance;

import android.content.Context;
import android.os.Build;

public interface DevicePerformance {

    int getMediaPerformanceClass();

    static DevicePerformance create(Context context) {
        int mediaPerformanceClass = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Build.VERSION.MEDIA_PERFORMANCE_CLASS
                : 0;
        return () -> mediaPerformanceClass;
    }
}
