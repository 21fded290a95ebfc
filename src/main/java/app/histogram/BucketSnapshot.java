/*
 * Counts samples per bucket of a shared BucketRanges. Adds first try to keep a single bucket's
 * count in the packed state inherited from SampleSnapshot; when that fails, mountCounts creates
 * the per-bucket array and drains the packed value into it, and later adds go to the array.
 * Readers use whichever store holds the data.
 */
package app.histogram;

import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Counts per bucket of the given ranges. While all samples fall into one bucket they are kept in
 * the packed state; the per-bucket counts are created on the first sample of another bucket.
 */
class BucketSnapshot extends SampleSnapshot {
    private final BucketRanges ranges;
    /**
     * Null until a sample arrives that the packed state cannot hold; volatile so code that reads
     * it outside the lock sees the array once it is set.
     */
    private volatile AtomicIntegerArray counts;

    BucketSnapshot(long hash, BucketRanges ranges) {
        super(hash, new HistogramStats());
        this.ranges = ranges;
    }

    BucketRanges getBucketRanges() {
        return ranges;
    }

    /**
     * Samples below the last finite range (not in the overflow bucket) also go into logSum.
     */
    void addCount(int value, int count) {
        int index = getBucketIndex(value);
        // Lower bound of the overflow bucket: ranges 0,1,5,10,MAX give size() 4 and limit 10.
        int limit = ranges.getBucketRange(ranges.size() - 1);
        if (counts == null) {
            if (tryAddCount(value, limit, count, index)) {
                // Counts may have been created meanwhile by another thread.
                if (counts != null) {
                    // Without this, getIterator, which reads only the array once it exists, would
                    // miss the packed sample.
                    moveSingleSampleToCounts();
                }
                return;
            }
            mountCounts();
        }
        counts.addAndGet(index, count);
        // Value 7 with count 2 passes 14 here and value 12 passes 0; the 1L widening keeps value
        // times count from overflowing int.
        long rateDelims = value < limit ? value : 0;
        addTotals(value * 1L * count, rateDelims * count, count);
    }

    /**
     * Binary search for the bucket whose range holds the value.
     */
    int getBucketIndex(int value) {
        // For value >= 0, keeps range(under) <= value until under and over are adjacent: with
        // ranges 0,1,5,10,MAX, value 7 tries mid 2 (5 <= 7), then mid 3 (10 > 7), and returns 2.
        // Values at or above the overflow bound land in the last bucket, and negatives give 0.
        int under = 0;
        int over = ranges.size();
        int mid;
        while (true) {
            mid = under + (over - under) / 2;
            if (mid == under) {
                return mid;
            }
            if (ranges.getBucketRange(mid) <= value) {
                under = mid;
            } else {
                over = mid;
            }
        }
    }

    private void mountCounts() {
        synchronized (this) {
            // Checked again under the lock so only one thread creates the array.
            if (counts == null) {
                counts = new AtomicIntegerArray(ranges.size());
            }
        }
        moveSingleSampleToCounts();
    }

    private void moveSingleSampleToCounts() {
        // The index sits in the low 16 bits and the count in the high ones, so pack(2, 3) moves 3
        // into bucket 2.
        int state = CounterOps.getAndReset(getPackedState(), true);
        int count = PackedState.getBounds(state);
        if (count != 0) {
            counts.addAndGet(PackedState.getDivider(state), count);
        }
    }

    /**
     * Returns false when an incoming bucket's bounds differ from this snapshot's, and buckets
     * added before that stay added. A nonzero sign subtracts the counts.
     */
    @Override
    boolean addFromIterator(SampleIterator iterator, int sign) {
        if (iterator.isDone()) {
            return true;
        }
        int min = iterator.getMinimum();
        long max = iterator.getMaximum();
        int count = iterator.getCount();
        int index = getBucketIndex(min);
        iterator.next();

        // A single incoming bucket can stay in the packed state.
        if (counts == null) {
            if (iterator.isDone() && CounterOps.addCount(getPackedState(), index, sign != 0 ? -count : count)) {
                if (counts != null) {
                    moveSingleSampleToCounts();
                }
                return true;
            }
            mountCounts();
        }

        while (true) {
            // Incoming 5..10 matches bucket 2 of ranges 0,1,5,10,MAX, while 5..12 does not.
            if (min != ranges.getBucketRange(index) || max != ranges.getBucketRange(index + 1)) {
                return false;
            }
            counts.addAndGet(index, sign != 0 ? -count : count);

            if (iterator.isDone()) {
                return true;
            }
            min = iterator.getMinimum();
            max = iterator.getMaximum();
            count = iterator.getCount();
            index = getBucketIndex(min);
            iterator.next();
        }
    }

    @Override
    int computeTotalCount() {
        // A nonzero packed count is returned as the total; the array is summed only when that
        // count is 0, and no array gives 0.
        int single = PackedState.getBounds(CounterOps.getCount(getPackedState()));
        if (single != 0 || counts == null) {
            return single;
        }
        int total = 0;
        for (int i = 0; i < counts.length(); i++) {
            total += counts.get(i);
        }
        return total;
    }

    @Override
    public SampleIterator getIterator() {
        // Copies the counts so later adds don't change the iteration; a packed count of 0 yields
        // an iterator that is done at once.
        int[] current = new int[ranges.size()];
        if (counts == null) {
            int state = CounterOps.getCount(getPackedState());
            current[PackedState.getDivider(state)] = PackedState.getBounds(state);
        } else {
            for (int i = 0; i < current.length; i++) {
                current[i] = counts.get(i);
            }
        }
        return new BucketIterator(current, ranges);
    }

    /**
     * Iterates over the non-empty buckets of a copy of the counts.
     */
    private static class BucketIterator implements SampleIterator {
        private final int[] counts;
        private final BucketRanges ranges;
        private int index;

        BucketIterator(int[] counts, BucketRanges ranges) {
            this.counts = counts;
            this.ranges = ranges;
            // Starts before bucket 0 so next() lands on the first non-empty bucket.
            this.index = -1;
            next();
        }

        @Override
        public int getMinimum() {
            return ranges.getBucketRange(index);
        }

        @Override
        public long getMaximum() {
            return ranges.getBucketRange(index + 1);
        }

        @Override
        public int getCount() {
            return counts[index];
        }

        @Override
        public boolean isOverflow() {
            return index == counts.length - 1;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public void next() {
            index++;
            while (index < counts.length && counts[index] == 0) {
                index++;
            }
        }

        @Override
        public boolean isDone() {
            return index >= counts.length;
        }
    }
}
