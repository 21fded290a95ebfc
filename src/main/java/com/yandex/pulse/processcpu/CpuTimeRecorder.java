/*
 * Records per-process CPU time into time histograms keyed by name, creating and caching each
 * histogram on first use. recordCpuUsage passes a tick delta through
 * ProcessCpuMonitor.computeUsage, using basePeriod as the tick period.
 */
package com.yandex.pulse.processcpu;

import androidx.collection.SimpleArrayMap;

import com.yandex.pulse.metrics.DeviceInfo;

import app.histogram.Histogram;
import app.histogram.Histograms;

import java.util.concurrent.TimeUnit;

class CpuTimeRecorder {

    /**
     * Read once when the class loads and used as the tick period for both recorder kinds.
     */
    protected static final long DEFAULT_PERIOD = DeviceInfo.getClockTicks();
    private final SimpleArrayMap<String, Histogram> histograms = new SimpleArrayMap<>();
    private final long basePeriod;
    private final long maxValue;

    public CpuTimeRecorder() {
        this(DEFAULT_PERIOD, 500_000);
    }

    private Histogram histogramFor(String name) {
        Histogram histogram = histograms.get(name);
        if (histogram == null) {
            // maxValue is the only histogram setting that differs between instances: 500_000 by
            // default, 10_000_000 for LargeCpuTimeRecorder.
            histogram = Histograms.getTimeHistogram(name,
                    10, maxValue, TimeUnit.MILLISECONDS, 100);
            histograms.put(name, histogram);
        }
        return histogram;
    }

    public void recordCpuUsage(String name, long cpuTicks, long timeInterval, long interval) {
        // load = cpuTime / availableTime for the [interval].
        final long cpuTime = ProcessCpuMonitor.computeUsage(cpuTicks, timeInterval, interval, basePeriod);
        recordTime(name, cpuTime);
    }

    protected CpuTimeRecorder(long period, long maxValue) {
        this.basePeriod = period;
        this.maxValue = maxValue;
    }

    void recordTime(String name, long cpuTime) {
        final Histogram histogram = histogramFor(name);
        histogram.addTime(cpuTime, TimeUnit.MILLISECONDS);
    }
}
