/*
 * Tests ConsistencyChecker against histograms: which snapshots a registry forwards, which
 * corrupted bucket ranges make verification throw, and how a count mismatch is handled.
 */
package app.histogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsistencyCheckerTest {
    private final List<String> forwarded = new ArrayList<>();
    /**
     * The callback records each forwarded snapshot as name=total count, for example filled=2.
     */
    private final ConsistencyChecker checker = new ConsistencyChecker(
            (histogram, snapshot) -> forwarded.add(histogram.getName() + "=" + snapshot.computeTotalCount()));

    @Test
    public void registryForwardsOnlyItsNonEmptySnapshots() {
        HistogramRegistry registry = HistogramRegistry.getNamed("checker-test");
        // Adds value 3 with count 2, so this snapshot's total count is 2; the sparse histogram
        // stays empty.
        Histograms.getExponentialHistogram(registry, "filled", 1, 10, 5).addSamples(3, 2);
        Histograms.getSparseHistogram(registry, "empty");
        // Lives in another registry, so it must not be forwarded.
        Histograms.getSparseHistogram(HistogramRegistry.getNamed("checker-other"), "other").addSample(1);

        registry.registerChecker(checker);
        // Registering the same checker twice still forwards filled only once.
        registry.registerChecker(checker);

        assertEquals(List.of("filled=2"), forwarded);
    }

    @Test
    public void corruptedRangesThrow() {
        HistogramRegistry registry = HistogramRegistry.getNamed("checker-corrupt");
        ExponentialHistogram checksum = (ExponentialHistogram) Histograms.getExponentialHistogram(registry, "checksum", 1, 11, 5);
        // Overwriting one boundary is expected to fail the checksum check.
        checksum.getBucketRanges().setBucketRange(2, 3);
        ExponentialHistogram order = (ExponentialHistogram) Histograms.getExponentialHistogram(registry, "order", 1, 12, 5);
        // A zero boundary at index 2 is expected to count as an order fault rather than a checksum
        // one.
        order.getBucketRanges().setBucketRange(2, 0);

        assertEquals("Bucket corruption detected via checksum",
                assertThrows(IllegalStateException.class, () -> checker.verifyHistogram(checksum)).getMessage());
        assertEquals("Bucket order corruption detected",
                assertThrows(IllegalStateException.class, () -> checker.verifyHistogram(order)).getMessage());
    }

    @Test
    public void countMismatchDropsTheSnapshot() {
        BucketRanges ranges = new BucketRanges(4);
        LinearHistogram.fillExponentialRanges(1, 2, ranges);
        // Every snapshot gets extra totals from addTotals(0, 0, 10), so it no longer agrees with
        // its single sample.
        ExponentialHistogram histogram = new ExponentialHistogram("mismatch", ranges) {
            @Override
            SampleSnapshot snapshot() {
                SampleSnapshot snapshot = super.snapshot();
                snapshot.addTotals(0, 0, 10);
                return snapshot;
            }
        };
        histogram.addSample(1);

        // The mismatch does not throw: nothing is forwarded, and the histogram ends up with no
        // samples.
        checker.verifyHistogram(histogram);

        assertTrue(forwarded.isEmpty());
        assertEquals(0, histogram.copySamples().computeTotalCount());
    }
}
