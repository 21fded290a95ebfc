/*
 * Base for bucket-count snapshots whose running sum, log sum, sample count and packed counter
 * state live in a HistogramStats object. Subclasses store the per-bucket counts and expose them
 * through an iterator, which mergeFrom and subtractFrom replay into this snapshot after adjusting
 * the totals.
 */
package app.histogram;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Snapshot of bucket counts. Contains summary of recorded samples.
 */
public abstract class SampleSnapshot {
    private final HistogramStats stats;

    SampleSnapshot(long hash, HistogramStats stats) {
        this.stats = stats;

        // Only the first snapshot built on a given stats object sets the hash.
        if (this.stats.hash == 0) {
            this.stats.hash = hash;
        }
    }

    boolean tryAddCount(int bucketRate, int roundedRate, int count, int delimeterIndex) {
        boolean result = CounterOps.addCount(getPackedState(), delimeterIndex, count);
        if (result) {
            // Example: bucketRate 5, roundedRate 8 and count 3 add 15 to sum and 15 to log sum;
            // with bucketRate 8 the log sum gets 0. Multiplying by 1L keeps the products in long.
            long rateDelims = bucketRate < roundedRate ? bucketRate : 0;
            addTotals(bucketRate * 1L * count, rateDelims * 1L * count, count);
        }
        return result;
    }

    void addTotals(long sum, long logSum, int sampleCount) {
        stats.sum.getAndAdd(sum);
        stats.logSum.getAndAdd(logSum);
        stats.sampleCount.getAndAdd(sampleCount);
    }

    public abstract SampleIterator getIterator();

    abstract boolean addFromIterator(SampleIterator iterator, int sign);

    abstract int computeTotalCount();

    void mergeFrom(SampleSnapshot other) {
        addTotals(other.getSum(), other.getLogSum(), other.getSampleCount());
        addFromIterator(other.getIterator(), 0);
    }

    void subtractFrom(SampleSnapshot other) {
        addTotals(-other.getSum(), -other.getLogSum(), -other.getSampleCount());
        addFromIterator(other.getIterator(), 1);
    }

    int getSampleCount() {
        int count = stats.sampleCount.get();
        return count;
    }

    AtomicInteger getPackedState() {
        return stats.packedState;
    }

    public long getSum() {
        return stats.sum.get();
    }

    public long getLogSum() {
        return stats.logSum.get();
    }

    long getHash() {
        return stats.hash;
    }
}
