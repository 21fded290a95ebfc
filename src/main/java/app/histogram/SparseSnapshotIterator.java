/*
 * Walks the given SparseIntArray by index, skipping zero counts, and presents each remaining key
 * as a one-value bucket from key to key + 1.
 */
package app.histogram;

import android.util.SparseIntArray;

class SparseSnapshotIterator implements SampleIterator {

    private final SparseIntArray counts;
    private int index;

    SparseSnapshotIterator(SparseIntArray counts) {
        // The array is not copied, so updates made during iteration are seen.
        this.counts = counts;
        this.index = 0;
        // Positions on the first non-zero entry so the getters start on real data.
        skipEmpty();
    }

    private void skipEmpty() {
        if (isDone()) {
            return;
        }
        while (index < counts.size()) {
            if (counts.valueAt(index) != 0) {
                break;
            }
            index++;
        }
    }

    @Override
    public void next() {
        index++;
        skipEmpty();
    }

    @Override
    public int getMinimum() {
        return counts.keyAt(index);
    }

    @Override
    public boolean isDone() {
        return index >= counts.size();
    }

    @Override
    public int getCount() {
        return counts.valueAt(index);
    }

    @Override
    public boolean isOverflow() {
        return false;
    }

    @Override
    public long getMaximum() {
        return getMinimum() + 1L;
    }

    @Override
    public int getIndex() {
        return -1;
    }
}
