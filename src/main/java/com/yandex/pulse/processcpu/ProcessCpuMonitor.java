/*
 * Drives per-process measurements and turns consecutive snapshots into CPU, thread-count and
 * memory histograms plus listener reports. Each StateSource state change cancels any running
 * MeasurementTask and starts a new one on the executor with the current unresolved names and known
 * pids. onMeasured stores what the task returns for the next round. CPU needs a previous snapshot,
 * so the first measurement after construction or reset records only thread counts and memory.
 */
package com.yandex.pulse.processcpu;

import android.content.Context;

import androidx.collection.ArraySet;

import com.yandex.pulse.ProcessCpuMonitoringParams;

import app.processcpu.MeasurementState;
import app.processcpu.ProcessMetricsListener;
import app.processcpu.StateSource;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ProcessCpuMonitor implements MeasurementTask.MeasurementCallback {

    /* package */ static final long FOREGROUND_INTERVAL_MS =
        TimeUnit.MINUTES.toMillis(1L);

    /* package */ static final long BACKGROUND_INTERVAL_MS =
            TimeUnit.HOURS.toMillis(1L);

    private final Context context;
    private final StateSource stateSource;
    private final CpuTimeRecorder cpuRecorder;
    private final CpuTimeRecorder largeCpuRecorder;
    private final ThreadCountHistograms threadRecorder;
    private final MemoryHistograms memoryRecorder;
    private final Executor executor;
    private final ProcessCpuMonitoringParams params;
    private final ProcessMetricsListener reporter;

    /**
     * Names not yet matched to a running pid; starts as every configured name and is replaced by
     * the task's unmeasured set after each measurement.
     */
    private Set<String> trackedProcesses;
    private Map<String, Integer> pids;
    /**
     * lastStats and lastTime hold the previous snapshot and its uptime; -1 in lastTime means there
     * is none.
     */
    private Map<String, ProcessSample> lastStats;
    private long lastTime;
    private MeasurementTask measurement;

    private final StateSource.StateListener stateListener = new StateSource.StateListener() {

        @Override
        public void onStateChanged(MeasurementState metrics) {
            ProcessCpuMonitor.this.startMeasurement(metrics);
        }

        @Override
        public void onReset() {
            ProcessCpuMonitor.this.resetState();
        }
    };

    public ProcessCpuMonitor(
            Context context,
            StateSource stateSource,
            Executor executor,
            ProcessCpuMonitoringParams params,
            ProcessMetricsListener reporter
    ) {
        this.trackedProcesses = new ArraySet<>();
        this.pids = Collections.emptyMap();
        this.lastStats = Collections.emptyMap();
        this.lastTime = -1;
        this.context = context;
        this.stateSource = stateSource;
        this.cpuRecorder = new CpuTimeRecorder();
        this.largeCpuRecorder = new LargeCpuTimeRecorder();
        this.threadRecorder = new ThreadCountHistograms();
        this.memoryRecorder = new MemoryHistograms();
        this.executor = executor;
        this.params = params;
        this.reporter = reporter;

        initTrackedProcesses();
    }

    private void stopMeasurement() {
        if (this.measurement != null) {
            this.measurement.cancel();
            this.measurement = null;
        }
    }

    private void initTrackedProcesses() {
        for (final String name : params.processToHistogramBaseName.keySet()) {
            trackedProcesses.add(name);
        }
    }

    private void reset() {
        // Only the CPU baseline is dropped; trackedProcesses and pids stay, so the next task need
        // not resolve names again.
        stopMeasurement();
        lastTime = -1;
        lastStats = Collections.emptyMap();
    }

    private void recordCpu(String name,
                          long prevCpuTime, long nextCpuTime, long nextTime,
                          MeasurementState state) {
        final long cpuTicks = nextCpuTime - prevCpuTime;
        // lastTime is still the previous snapshot's uptime here, because onMeasured updates it
        // only after recording.
        final long timeInterval = nextTime - lastTime;
        final long interval = ProcessCpuMonitor.intervalFor(state);

        // Example: base Main in foreground while charging gives Main.Foreground.Charging and
        // Main.Foreground.LARGE.Charging; in background without charging it gives Main.Background
        // and Main.Background.LARGE.
        String cpuKey = String.format("%s.%s", params.processToHistogramBaseName.get(name),
                state.foreground ? "Foreground" : "Background");
        String largeCpuKey = String.format("%s.LARGE", cpuKey);

        if (state.charging) {
            cpuKey = String.format("%s.%s", cpuKey, "Charging");
            largeCpuKey = String.format("%s.%s", largeCpuKey, "Charging");
        }

        // Each delta goes to both recorders, which differ only in maxValue.
        cpuRecorder.recordCpuUsage(cpuKey, cpuTicks, timeInterval, interval);
        largeCpuRecorder.recordCpuUsage(largeCpuKey, cpuTicks, timeInterval, interval);
    }

    @Override
    public void onMeasured(
            Set<String> unmeasured,
            Map<String, Integer> pids,
            Map<String, ProcessSample> results,
            long startUptime,
            MeasurementState state) {
        // Clearing measurement marks no task as running, so a later stopMeasurement has nothing to
        // cancel. The task's own set and map become the monitor's state and are copied again by
        // the next task.
        this.measurement = null;
        this.trackedProcesses = unmeasured;
        this.pids = pids;
        final long nextTime = startUptime;

        if (this.lastTime != -1) {
            // skip calculation if it's a first one
            for (Map.Entry<String, ProcessSample> entry : results.entrySet()) {
                final String name = entry.getKey();
                // A name measured for the first time, or one missing from the last snapshot, has
                // no previous reading and is skipped.
                final ProcessSample prevReading = this.lastStats.get(name);

                if (prevReading == null) {
                    continue; // we have no previous result
                }
                if (prevReading.cpuTicks == -1) {
                    continue; // invalid previous result
                }
                if (entry.getValue().cpuTicks == -1) {
                    continue; // invalid current result
                }

                final long nextCpuTime = entry.getValue().cpuTicks;
                recordCpu(name, prevReading.cpuTicks, nextCpuTime, nextTime, state);
                reporter.reportCpu(name, prevReading.cpuTicks, nextCpuTime, nextTime, this.lastTime, state);
            }
        }

        // Record all thread counts, even if it's a first measurement
        for (Map.Entry<String, ProcessSample> entry : results.entrySet()) {
            if (entry.getValue().threadCount != ProcessSample.INVALID) {
                final String histogramBase = params.processToHistogramBaseName.get(entry.getKey());
                threadRecorder.recordThreadCount(histogramBase, entry.getValue().threadCount);
                reporter.reportThreadCount(entry.getValue().threadCount);
            }
            if (entry.getValue().privateMemory != ProcessSample.NOT_MEASURED) {
                final String histogramBase = params.processToHistogramBaseName.get(entry.getKey());
                final long memoryBytes = entry.getValue().privateMemory;
                memoryRecorder.recordMemory(histogramBase, memoryBytes);
                reporter.reportMemory(memoryBytes);
            }
        }

        // The whole result map replaces lastStats, so a process missing from this snapshot also
        // loses its baseline.
        this.lastStats = results;
        this.lastTime = nextTime;
    }

    /* package */ void startMeasurement(MeasurementState state) {
        // A task still running is only flagged as cancelled; its results are then never delivered.
        stopMeasurement(); // cancel previous task before starting new one
        this.measurement = createTask(this.trackedProcesses, this.pids, state);
        this.measurement.executeOn(executor);
    }

    /**
     * Example: 600 ticks with a period of 100, a timeInterval of 60_000 ms and an interval of
     * 60_000 give 1000*600*60_000/100/60_000 = 6000 ms. The same ticks over a timeInterval of
     * 30_000 ms give 12_000.
     */
    public static long computeUsage(
            long cpuTicks, long timeInterval, long interval, long cpuTicksPeriod) {
        return 1000 * cpuTicks * interval / cpuTicksPeriod / timeInterval;
    }

    public static long intervalFor(MeasurementState state) {
        return state.foreground ? FOREGROUND_INTERVAL_MS : BACKGROUND_INTERVAL_MS;
    }

    private void resetState() {
        reset();
    }

    /* package */ MeasurementTask createTask(
            Set<String> trackedProcesses, Map<String, Integer> pids, MeasurementState state) {
        return new MeasurementTask(context, this, trackedProcesses, pids, state);
    }

    /**
     * Nothing is measured until StateSource reports a state change.
     */
    public void start() {
        stateSource.register(stateListener);
    }
}
