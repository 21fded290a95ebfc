/*
 * Takes one snapshot of CPU ticks, thread count and private memory for named processes on an
 * executor thread, then delivers it to MeasurementCallback through a SafeHandler message. run
 * first re-resolves names still lacking a pid from the running-process list, then reads /proc for
 * each known pid. Any name whose pid vanished or now has another command line moves back to
 * unmeasured. The task works on its own copies of the given set and map and passes those same
 * objects to the callback. cancel only sets a flag, checked before the work starts and before
 * delivery.
 */
package com.yandex.pulse.processcpu;

import android.content.Context;
import android.os.Binder;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.yandex.pulse.utils.SafeHandler;

import app.histogram.Histogram;
import app.histogram.Histograms;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

class MeasurementTask {

    public static interface MeasurementCallback {
        void onMeasured(Set<String> unmeasured, Map<String, Integer> pids,
                        Map<String, ProcessSample> result, long startUptime, app.processcpu.MeasurementState state);
    }

    private final Context context;
    private final MeasurementCallback callback;
    private final Set<String> unmeasured;
    private final Map<String, Integer> pids;
    private final Map<String, ProcessSample> results;
    private final app.processcpu.MeasurementState state;
    @Keep
    private final SafeHandler.Callback mHandlerCallback = this::dispatchResults;
    private final SafeHandler handler = new SafeHandler(mHandlerCallback);
    private long startUptime;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public MeasurementTask(
            Context context,
            MeasurementCallback callback,
            Set<String> unmeasured,
            Map<String, Integer> pids,
            app.processcpu.MeasurementState state) {
        this.context = context;
        this.callback = callback;
        this.unmeasured = new ArraySet<>(unmeasured);
        this.pids = new ArrayMap<>(pids.size());
        this.pids.putAll(pids);

        this.results = new ArrayMap<>();
        this.state = state;
    }

    private void measureAll() {
        refreshPids();
        readStats();
    }

    private void readStats() {
        startUptime = uptimeMillis();

        Iterator<Map.Entry<String, Integer>> it = pids.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String, Integer> entry = it.next();
            final String name = entry.getKey();

            final ProcessReader reader = openProcess(entry.getValue());
            // A reused pid shows up as a different command line; the name returns to unmeasured so
            // the next run's refreshPids can look it up again.
            if (!reader.exists() || !name.equals(reader.readCmdline())) {
                unmeasured.add(name);
                it.remove();
                continue;
            }

            final ProcessSample sample = reader.readStats();
            results.put(name, sample);
        }
    }

    private void dispatchResults(Message msg) {
        if (cancelled.get()) {
            return;
        }
        callback.onMeasured(unmeasured, pids, results, startUptime, state);
    }

    private void countProcesses(final Map<String, Integer> running) {
        final String mainProcess = context.getPackageName();
        final String prefix = mainProcess + ":";

        int appProcesses = 0;
        for (Map.Entry<String, Integer> entry : running.entrySet()) {
            final String name = entry.getKey();
            // Counts the main process and any process named with the package name plus a colon;
            // for package p, both p and p:sync count.
            if (name.equals(mainProcess) || name.startsWith(prefix)) {
                appProcesses += 1;
            }
        }
        Metrics.processCountMetric.addSample(appProcesses);
    }

    /**
     * Holder class, so the histogram is created only when the first count is recorded.
     */
    private static final class Metrics {
        static final Histogram processCountMetric =
                Histograms.getLinearHistogram("ApplicationProcessCount", 49);
    }

    public void refreshPids() {
        final Map<String, Integer> actualPids = listProcesses();
        countProcesses(actualPids);
        // The process count is recorded even when no name needs resolving.
        if (unmeasured.isEmpty()) {
            return; // nothing to refresh
        }
        for (Map.Entry<String, Integer> entry : actualPids.entrySet()) {
            final String name = entry.getKey();
            final Integer pid = entry.getValue();

            // A name found running moves from unmeasured to pids, so readStats measures it in this
            // same run.
            if (unmeasured.contains(name)) {
                unmeasured.remove(name);
                pids.put(name, pid);
            }
        }
    }

    /* package */ void run() {
        if (cancelled.get()) {
            return;
        }
        try {
            // Lowers the priority of the executor thread running this task; the setting stays with
            // that thread afterwards.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            measureAll();
            // Pushes any Binder commands this thread has queued to the driver now instead of at
            // its next Binder call.
            Binder.flushPendingCommands();
        } finally {
            // Posted in finally so partial results are still delivered if measuring throws, unless
            // cancel came first.
            handler.sendEmptyMessage(0);
        }
    }

    public void cancel() {
        cancelled.set(true);
    }

    /* package */ ProcessReader openProcess(int pid) {
        return new ProcessReader(pid);
    }

    /* package */ Map<String, Integer> listProcesses() {
        return RunningProcesses.getRunningPids(context);
    }

    /* package */ long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    public void executeOn(Executor executor) {
        executor.execute(this::run);
    }
}
