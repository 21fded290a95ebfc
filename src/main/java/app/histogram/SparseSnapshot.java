/*
 * Keeps exact per-value counts in a SparseIntArray, where each key is a sample value, and updates
 * the shared totals alongside.
 */
package app.histogram;

import android.util.SparseIntArray;

class SparseSnapshot extends SampleSnapshot {
    private final SparseIntArray
            counts = new SparseIntArray();

    SparseSnapshot(long hash) {
        super(hash, new HistogramStats());
    }

    @Override
    boolean addFromIterator(SampleIterator iterator, int sign) {
        while (!iterator.isDone()) {
            int minimum = iterator.getMinimum();
            long maximum = iterator.getMaximum();
            int count = iterator.getCount();

            // Only single-value buckets can be applied; a wider bucket stops here and leaves the
            // earlier ones already added.
            if (minimum + 1L != maximum) {
                return false;
            }

            int value = counts.get(minimum);
            counts.put(minimum, value + (sign != 0 ? -1 * count : count));

            iterator.next();
        }
        return true;
    }

    @Override
    int computeTotalCount() {
        int total = 0;
        for (int i = 0; i < counts.size(); i++) {
            total += counts.valueAt(i);
        }
        return total;
    }

    void addCount(int key, int increment) {
        int count = counts.get(key);
        counts.put(key, count + increment);
        // Example: addCount(7, 3) raises the count for 7 by 3, sum and log sum by 21, and sample
        // count by 3.
        addTotals(increment * 1L * key, increment * 1L * key, increment);
    }

    @Override
    public SampleIterator getIterator() {
        return new SparseSnapshotIterator(counts);
    }
}
