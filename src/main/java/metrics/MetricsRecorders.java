package metrics;

/**
 * Holds the current metrics recorder; null when none is set.
 */
public class MetricsRecorders {
    private static volatile MetricsRecorder recorder;

    public static MetricsRecorder getRecorder() {
        return recorder;
    }

    public static void setRecorder(MetricsRecorder recorder) {
        MetricsRecorders.recorder = recorder;
    }
}
