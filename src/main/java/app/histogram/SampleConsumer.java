package app.histogram;

/**
 * Consumer of histogram snapshots.
 */
public interface SampleConsumer {
    /**
     * Called only for snapshots that passed the corruption check and hold a positive total count.
     */
    void accept(Histogram histogram, SampleSnapshot snapshot);
}
