/*
 * Takes a snapshot of each histogram and hands it to the SampleConsumer only if the histogram
 * reports no corruption flags and the snapshot's total count is positive. Range order or checksum
 * errors throw; other flags are merged per histogram hash and the snapshot is dropped.
 */
package app.histogram;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks histogram snapshots for corruption and passes valid, non-empty ones to a consumer.
 */
public class ConsistencyChecker {
    /**
     * Union of non-fatal corruption bits seen so far, keyed by histogram hash.
     */
    private final androidx.collection.LongSparseArray<Integer> flags = new androidx.collection.LongSparseArray<>();
    private final AtomicBoolean inProgress;
    private final SampleConsumer listener;

    public ConsistencyChecker(SampleConsumer listener) {
        this.inProgress = new AtomicBoolean(false);
        this.listener = listener;
    }

    void verifyAll(Histogram[] histograms) {
        for (Histogram histogram : histograms) {
            verifyHistogram(histogram);
        }
    }

    void verifyHistogram(Histogram histogram) {
        verifySnapshot(histogram, histogram.snapshot());
    }

    private void verifySnapshot(Histogram histogram, SampleSnapshot snapshot) {
        try {
            // A true old value means another verification is already running.
            boolean busy = inProgress.getAndSet(true);
            if (busy) {
                throw new IllegalStateException("Concurrent access detected. It is not supported");
            }

            int errorFlags = histogram.getCorruptionFlags(snapshot);
            // 2: bucket order error
            if ((errorFlags & 2) != 0) {
                throw new IllegalStateException("Bucket order corruption detected");
            }
            // 1: range checksum error
            if ((errorFlags & 1) != 0) {
                throw new IllegalStateException("Bucket corruption detected via checksum");
            }

            if (errorFlags != 0) {
                Integer flags = this.flags.get(histogram.getHash());
                int previousFlags = flags != null ? flags : 0;
                // Example: stored 4 and new 8 give 12, which is saved; stored 12 and new 4 stay
                // 12, so nothing is written.
                int allFlags = errorFlags | previousFlags;

                // Check if new error bits in flags.
                if (allFlags != previousFlags) {
                    this.flags.put(histogram.getHash(), allFlags);
                }
                return;
            }
            if (snapshot.computeTotalCount() > 0) {
                listener.accept(histogram, snapshot);
            }
        } finally {
            // Runs on every exit, including the exceptions above, so the next call is not
            // rejected.
            inProgress.set(false);
        }
    }
}
