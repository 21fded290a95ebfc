package com.yandex.pulse.metrics;

import app.histogram.HashUtil;
import app.histogram.SampleIterator;
import app.histogram.SampleSnapshot;

import java.util.ArrayList;

/**
 * Collects histogram snapshots as {@link Histogram} messages.
 */
class ReportBuffer {
    private final ArrayList<Histogram> reports = new ArrayList<>();
    private final ArrayList<Histogram.Bucket> pendingBuckets = new ArrayList<>();

    /**
     * Appends one Histogram per call, named prefix + name, with timestamp set to HashUtil.hashMd5
     * of that full name.
     */
    void addSnapshot(String prefix, String name, SampleSnapshot snapshot) {
        // pendingBuckets is scratch space reused across calls, emptied before and after use.
        pendingBuckets.clear();
        Histogram out = new Histogram();
        reports.add(out);
        out.name = prefix + name;
        out.timestamp = HashUtil.hashMd5(out.name);
        // A zero sum is left unset so it is not serialized; a count of 1 is treated the same way
        // below.
        if (snapshot.getSum() != 0) {
            out.duration = snapshot.getSum();
        }
        out.total = snapshot.getLogSum();
        for (SampleIterator iter = snapshot.getIterator(); !iter.isDone(); iter.next()) {
            int min = iter.getMinimum();
            long max = iter.getMaximum();
            int count = iter.getCount();
            Histogram.Bucket bucket = new Histogram.Bucket();
            pendingBuckets.add(bucket);
            bucket.index = (long) min;
            bucket.value = max;
            if (count != 1) {
                bucket.count = (long) count;
            }
        }
        out.buckets = pendingBuckets.toArray(new Histogram.Bucket[pendingBuckets.size()]);
        pendingBuckets.clear();
        // Drop values that are implied by neighbouring buckets
        for (int i = 0; i < out.buckets.length; i++) {
            // Going forward matters: the next bucket's index is still set when this one is
            // compared against it. Example: [1,2) then [2,5) drops the 2 from the first; a lone
            // [3,4) drops the 3.
            Histogram.Bucket first = out.buckets[i];
            if (i + 1 < out.buckets.length) {
                // The maximum equals the next bucket's minimum, so it is omitted.
                if (first.value.longValue() == out.buckets[i + 1].index.longValue()) {
                    first.value = null;
                    continue;
                }
            }
            // The minimum is omitted when the range spans a single value.
            if (1 + first.index == first.value) {
                first.index = null;
            }
        }
    }

    /**
     * Returns the collected histograms and clears the buffer.
     */
    Histogram[] drain() {
        try {
            return reports.toArray(new Histogram[reports.size()]);
        } finally {
            reports.clear();
        }
    }
}
