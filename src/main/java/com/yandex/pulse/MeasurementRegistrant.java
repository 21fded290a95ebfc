/*
 * Fans out CPU, memory and thread-count reports that arrive at one ProcessMetricsListener to any
 * number of registered listeners.
 */
package com.yandex.pulse;

import app.processcpu.MeasurementState;
import app.processcpu.ProcessMetricsListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Passes every measurement to the listeners registered at that moment.
 */
public class MeasurementRegistrant implements ProcessMetricsListener {
    /**
     * A copy-on-write set lets register and unregister run during a report, from another thread or
     * from inside a listener, because each loop walks a snapshot. Adding a listener that is
     * already present does nothing.
     */
    private final Set<ProcessMetricsListener> listeners = new CopyOnWriteArraySet<>();

    public void register(ProcessMetricsListener listener) {
        listeners.add(listener);
    }

    public void unregister(ProcessMetricsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void reportCpu(String processName, long previousTicks, long ticks,
                          long measurementTimestamp, long previousMeasurementTimestamp,
                          MeasurementState state) {
        // With no listeners the report is dropped. A listener added during this loop receives only
        // later reports.
        for (ProcessMetricsListener listener : listeners) {
            listener.reportCpu(processName, previousTicks, ticks,
                    measurementTimestamp, previousMeasurementTimestamp, state);
        }
    }

    @Override
    public void reportMemory(long memoryBytes) {
        for (ProcessMetricsListener listener : listeners) {
            listener.reportMemory(memoryBytes);
        }
    }

    @Override
    public void reportThreadCount(int threadCount) {
        for (ProcessMetricsListener listener : listeners) {
            listener.reportThreadCount(threadCount);
        }
    }
}
