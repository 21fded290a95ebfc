/*
 * Common front end for histograms: every public add method first reports the value to the
 * process-wide MetricsRecorder when one is set, then hands it to the subclass's doAddSample or
 * doAddSamples. Time samples are converted to whole milliseconds and clamped into the int range
 * first. Subclasses also supply the hash, snapshot and argument check used by the registry
 * factories and ConsistencyChecker.
 */
package app.histogram;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import metrics.MetricUnit;
import metrics.MetricsRecorder;
import metrics.MetricsRecorders;

/**
 * Base class of histograms. Every recorded sample is also passed to the current
 * metrics recorder, if there is one.
 */
public abstract class Histogram {
    private final String name;

    Histogram(String name) {
        this.name = name;
    }

    public final void addSample(int sample) {
        MetricsRecorder dispatcher = MetricsRecorders.getRecorder();
        if (dispatcher != null) {
            dispatcher.recordSample(name, MetricUnit.COUNT, sample);
        }
        doAddSample(sample);
    }

    public final void addSamples(int sample, int count) {
        MetricsRecorder dispatcher = MetricsRecorders.getRecorder();
        if (dispatcher != null) {
            // Collections.nCopies throws IllegalArgumentException for a negative count, so with a
            // recorder set such a call fails before doAddSamples.
            dispatcher.recordSamples(name, MetricUnit.COUNT, Collections.nCopies(count, (long) sample));
        }
        doAddSamples(sample, count);
    }

    public final void addTime(long sample, TimeUnit unit) {
        validateUnit(unit);
        // Example: 90 seconds becomes 90000; 30 days in milliseconds exceeds Integer.MAX_VALUE and
        // clamps to it.
        long millis = unit.toMillis(sample);
        int milliseconds = clampToInt(millis);

        MetricsRecorder dispatcher = MetricsRecorders.getRecorder();
        if (dispatcher != null) {
            dispatcher.recordSample(name, MetricUnit.MILLISECONDS, milliseconds);
        }
        doAddSample(milliseconds);
    }

    // Performs no check; every time unit is accepted.
    private static void validateUnit(TimeUnit unit) {
        if (unit != TimeUnit.NANOSECONDS) {
            TimeUnit other = TimeUnit.MICROSECONDS;
        }
    }

    static int clampToInt(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public void addBoolean(boolean sample) {
        addSample(sample ? 1 : 0);
    }

    protected abstract void doAddSamples(int sample, int count);

    protected abstract void doAddSample(int sample);

    /**
     * The default of 0 means no corruption, so ConsistencyChecker forwards any non-empty snapshot.
     */
    int getCorruptionFlags(SampleSnapshot snapshot) {
        return 0;
    }

    abstract boolean matchesArguments(int minimum, int maximum, int bucketCount);

    abstract long getHash();

    public String getName() {
        return name;
    }

    abstract SampleSnapshot snapshot();
}
