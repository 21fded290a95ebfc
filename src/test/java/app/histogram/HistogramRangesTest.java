/*
 * Checks the bucket boundaries that the histogram factories build. Each histogram's ranges are
 * printed as one space-separated string of boundaries and compared with the expected layout for
 * exponential, linear, count and out-of-order arguments.
 */
package app.histogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistogramRangesTest {
    private final HistogramRegistry registry = HistogramRegistry.getNamed("ranges-test");

    /**
     * Casts to ExponentialHistogram, so linear and count histograms must be of that class too, and
     * checks the ranges' checksum first. The loop runs to size() inclusive because n buckets have
     * n + 1 boundaries.
     */
    private static String ranges(Histogram histogram) {
        BucketRanges ranges = ((ExponentialHistogram) histogram).getBucketRanges();
        assertTrue(ranges.isChecksumValid());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i <= ranges.size(); i++) {
            out.append(i == 0 ? "" : " ").append(ranges.getBucketRange(i));
        }
        return out.toString();
    }

    @Test
    public void exponentialRangesGrowGeometrically() {
        // Five buckets over 1 to 10 give an underflow bucket starting at 0, the boundaries 1, 2,
        // 4, 10, and an overflow bucket up to Integer.MAX_VALUE.
        assertEquals("0 1 2 4 10 2147483647",
                ranges(Histograms.getExponentialHistogram(registry, "exponential", 1, 10, 5)));
    }

    @Test
    public void linearRangesAreEvenlySpaced() {
        assertEquals("0 1 2 3 4 5 2147483647",
                ranges(Histograms.getLinearHistogram(registry, "linear", 1, 5, 6)));
    }

    @Test
    public void countHistogramHasFixedLayout() {
        assertEquals("0 1 2 2147483647", ranges(Histograms.getCountHistogram(registry, "count")));
    }

    @Test
    public void invalidArgumentsAreSwappedAndBucketCountLimited() {
        // Minimum 5 and maximum 1 come out as the range 1 to 5, and the 50 requested buckets are
        // cut to the same 6 that the linear test gets.
        assertEquals("0 1 2 3 4 5 2147483647",
                ranges(Histograms.getExponentialHistogram(registry, "adjusted", 5, 1, 50)));
    }
}
