package com.yandex.pulse;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.yandex.pulse.metrics.PulseMetricsManager;
import com.yandex.pulse.processcpu.ProcessCpuMonitor;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The pulse metrics of this process. activate() starts the metrics manager, which puts the
 * histograms into reports and uploads them to the given url while the app is in the foreground,
 * and the CPU monitoring of this process, whose measurements go to the listeners registered with
 * the measurement registrant. Runs on the main thread.
 */
public final class PulseService {
    private static final String CPU_HISTOGRAM_BASE = "ProcessMain";

    private static final MeasurementRegistrant measurementRegistrant = new MeasurementRegistrant();

    private static Application activeApplication;
    private static PulseMetricsManager metricsManager;
    private static ProcessStateSource stateSource;
    private static boolean foreground;

    private PulseService() {
    }

    /**
     * Only the first call for an application starts anything.
     */
    public static void activate(Context context, ComponentParams params, String uploadUrl) {
        final Application application = (Application) context.getApplicationContext();
        if (application == activeApplication) {
            return;
        }
        activeApplication = application;
        final Executor executor = Executors.newCachedThreadPool();
        foreground = isForeground();

        metricsManager = new PulseMetricsManager(application, executor,
                new DefaultMetricsLogUploaderClient(executor, uploadUrl));
        metricsManager.registerApp(params);
        metricsManager.start(foreground);

        stateSource = new ProcessStateSource(application, foreground);
        final ProcessCpuMonitoringParams cpuParams = new ProcessCpuMonitoringParams(
                Collections.singletonMap(processName(application), CPU_HISTOGRAM_BASE));
        new ProcessCpuMonitor(application, stateSource, executor, cpuParams, measurementRegistrant).start();

        application.registerActivityLifecycleCallbacks(new VisibilityTracker());
    }

    /**
     * Lets the metrics manager build a new report for what was recorded since the last one.
     */
    public static void onAppNotIdle() {
        if (metricsManager != null) {
            metricsManager.resume();
        }
    }

    public static MeasurementRegistrant getMeasurementRegistrant() {
        return measurementRegistrant;
    }

    private static boolean isForeground() {
        final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Before Android P the main process, which is named after the package, is assumed.
     */
    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getPackageName();
    }

    /**
     * Entering the foreground starts the metrics manager's uploads and leaving it stops them.
     */
    private static void setForeground(boolean visible) {
        if (foreground == visible) {
            return;
        }
        foreground = visible;
        stateSource.setForeground(visible);
        if (visible) {
            metricsManager.pause();
        } else {
            metricsManager.stop();
        }
    }

    /**
     * Counts started activities. An activity started before activate() is not counted, so the
     * count never goes below zero and its stop still ends the foreground.
     */
    private static final class VisibilityTracker implements Application.ActivityLifecycleCallbacks {
        private int startedActivities;

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            setForeground(true);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0) {
                setForeground(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
