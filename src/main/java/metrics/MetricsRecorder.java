package metrics;

import java.util.List;

/**
 * Receives every sample recorded into a histogram, named by the histogram.
 */
public interface MetricsRecorder {
    void recordSample(String name, MetricUnit unit, long sample);

    void recordSamples(String name, MetricUnit unit, List<Long> samples);
}
