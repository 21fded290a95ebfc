/*
 * Mutable totals and packed counter state that a SampleSnapshot updates atomically and that
 * several snapshots may share.
 */
package app.histogram;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class HistogramStats {
    public long hash;
    public final AtomicLong sum = new AtomicLong(0);
    public final AtomicLong logSum = new AtomicLong(0);
    public final AtomicInteger sampleCount = new AtomicInteger(0);
    public final AtomicInteger packedState = new AtomicInteger(0);
}
