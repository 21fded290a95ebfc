/*
 * Checks how samples land in histogram buckets and how snapshots take them out. The buckets helper
 * walks a snapshot's iterator and prints each non-empty bucket as minimum-maximum:count. The tests
 * compare that string for exponential, time and sparse histograms, and one test also reads the
 * private backup snapshot by reflection.
 */
package app.histogram;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistogramSamplesTest {
    private final HistogramRegistry registry = HistogramRegistry.getNamed("samples-test");

    private static String buckets(SampleSnapshot snapshot) {
        StringBuilder out = new StringBuilder();
        for (SampleIterator it = snapshot.getIterator(); !it.isDone(); it.next()) {
            out.append(out.length() == 0 ? "" : ", ")
                    .append(it.getMinimum()).append('-').append(it.getMaximum()).append(':').append(it.getCount());
        }
        return out.toString();
    }

    @Test
    public void samplesAreCountedIntoTheirBucketsWithUnderflowAndOverflow() {
        // The boundaries are 0 1 2 4 10 MAX. -5 falls in the underflow bucket 0-1 and 3 in 2-4.
        // Both 4s go to 4-10, since a bucket holds its lower bound, and 1000 goes to the overflow
        // bucket. The empty 1-2 bucket is not listed.
        Histogram histogram = Histograms.getExponentialHistogram(registry, "buckets", 1, 10, 5);
        histogram.addSample(-5);
        histogram.addSample(3);
        histogram.addSamples(4, 2);
        histogram.addSample(1000);

        SampleSnapshot snapshot = histogram.snapshot();
        assertEquals("0-1:1, 2-4:1, 4-10:2, 10-2147483647:1", buckets(snapshot));
        // The sum is 1011 = 0 + 3 + 8 + 1000, so the negative sample adds 0 rather than -5.
        assertEquals(1011, snapshot.getSum());
        assertEquals(5, snapshot.getSampleCount());
    }

    @Test
    public void countsOfOneBucketBeyondThePackedLimitAreKept() {
        Histogram histogram = Histograms.getExponentialHistogram(registry, "packed", 1, 10, 5);
        histogram.addSamples(3, 5);
        histogram.addSamples(3, 70000);

        // The two adds go to one bucket and come back as a single count of 70005.
        assertEquals("2-4:70005", buckets(histogram.snapshot()));
    }

    @Test
    public void timeIsRecordedInMilliseconds() {
        Histogram histogram = Histograms.getTimeHistogram(registry, "time");
        histogram.addTime(1500, TimeUnit.MICROSECONDS);
        histogram.addTime(2, TimeUnit.SECONDS);

        // 1500 microseconds count as 1 ms and 2 seconds as 2000 ms, giving 2001.
        assertEquals(2001, histogram.snapshot().getSum());
    }

    @Test
    public void snapshotRemovesSamplesAndBackupKeepsThem() throws Exception {
        Histogram histogram = Histograms.getExponentialHistogram(registry, "snapshots", 1, 10, 5);
        histogram.addSample(3);
        assertEquals("2-4:1", buckets(histogram.snapshot()));
        // Each snapshot takes the samples out, so a second one taken right after is empty.
        assertEquals(0, histogram.snapshot().computeTotalCount());

        histogram.addSample(5);
        assertEquals("4-10:1", buckets(histogram.snapshot()));

        // Reads the private field named backup by reflection, so renaming that field breaks this
        // test. The field holds the samples of both earlier snapshots together.
        Field backup = ExponentialHistogram.class.getDeclaredField("backup");
        backup.setAccessible(true);
        assertEquals("2-4:1, 4-10:1", buckets((SampleSnapshot) backup.get(histogram)));
    }

    @Test
    public void sparseHistogramCountsEachValue() {
        Histogram histogram = Histograms.getSparseHistogram(registry, "sparse");
        histogram.addSamples(7, 2);
        histogram.addSample(3);
        histogram.addSample(7);

        // Each value gets a bucket one wide, from the value to value + 1, and 7 counts 2 + 1 = 3.
        assertEquals("3-4:1, 7-8:3", buckets(histogram.snapshot()));
        assertEquals(0, histogram.snapshot().computeTotalCount());
    }
}
