package metrics;

/**
 * Unit of the values passed to a {@link MetricsRecorder}.
 */
public enum MetricUnit {
    COUNT,
    MILLISECONDS
}
