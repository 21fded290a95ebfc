package app.histogram;

import java.util.concurrent.TimeUnit;

/**
 * Static shortcuts. Overloads without a registry use HistogramRegistry.getDefault(). Requesting an
 * existing name with another type or other arguments throws IllegalStateException.
 */
public class Histograms {

    /**
     * Returns a time histogram ranging up to one hour.
     */
    public static Histogram getHourTimeHistogram(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getHourTimeHistogram(registry, name);
    }

    /**
     * Returns a time histogram ranging up to one hour.
     */
    public static Histogram getHourTimeHistogram(HistogramRegistry registry, String name) {
        // 1 ms to 3,600,000 ms in 50 buckets.
        return createTimeHistogram(registry, name, 1, TimeUnit.HOURS.toMillis(1), 50);
    }

    /**
     * Returns a time histogram ranging up to one hour.
     */
    public static Histogram getHourTimeHistogram2(String name) {
        // Same arguments as getHourTimeHistogram(name), so both return the one histogram
        // registered under that name.
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getHourTimeHistogram(registry, name);
    }

    /**
     * Returns a time histogram ranging up to three minutes.
     */
    public static Histogram getMinutesTimeHistogram(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getMinutesTimeHistogram(registry, name);
    }

    /**
     * Returns a time histogram ranging up to three minutes.
     */
    public static Histogram getMinutesTimeHistogram(HistogramRegistry registry, String name) {
        // 10 ms to 180,000 ms in 50 buckets.
        return createTimeHistogram(registry, name, 10, TimeUnit.MINUTES.toMillis(3), 50);
    }

    public static Histogram getSparseHistogram(String name) {
        return getSparseHistogram(HistogramRegistry.getDefault(), name);
    }

    /**
     * Sparse histograms take no range arguments.
     */
    public static Histogram getSparseHistogram(HistogramRegistry registry, String name) {
        return registry.getSparseHistogram(name);
    }

    public static Histogram getTimeHistogram(String name) {
        // Default registry, 1 ms to 10,000 ms.
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getTimeHistogram(registry, name);
    }

    /**
     * Returns a time histogram ranging up to ten seconds.
     */
    public static Histogram getTimeHistogram(HistogramRegistry registry, String name) {
        // 1 ms to 10,000 ms in 50 buckets.
        return createTimeHistogram(registry, name, 1, TimeUnit.SECONDS.toMillis(10), 50);
    }

    public static Histogram getCountHistogram(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getCountHistogram(registry, name);
    }

    /**
     * The count histogram always has the fixed 1..2 layout with three buckets.
     */
    public static Histogram getCountHistogram(HistogramRegistry registry, String name) {
        return registry.getCountHistogram(name);
    }

    public static Histogram getExponentialHistogram(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getExponentialHistogram(registry, name);
    }

    public static Histogram getExponentialHistogram(HistogramRegistry registry, String name) {
        // 1 to 1000 in 50 buckets.
        return getExponentialHistogram(registry, name, 1, 1000, 50);
    }

    public static Histogram getExponentialHistogram2(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getExponentialHistogram2(registry, name);
    }

    public static Histogram getExponentialHistogram2(HistogramRegistry registry, String name) {
        // 1 to 100 in 50 buckets. The bucket limit there is 101, so 50 is kept.
        return getExponentialHistogram(registry, name, 1, 100, 50);
    }

    public static Histogram getExponentialHistogram3(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getExponentialHistogram3(registry, name);
    }

    public static Histogram getExponentialHistogram3(HistogramRegistry registry, String name) {
        // 1 to 1,000,000 in 50 buckets.
        return getExponentialHistogram(registry, name, 1, 1000000, 50);
    }

    public static Histogram getExponentialHistogram(String name, int minimum, int maximum, int bucketCount) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getExponentialHistogram(registry, name, minimum, maximum, bucketCount);
    }

    public static Histogram getExponentialHistogram(HistogramRegistry registry, String name, int minimum, int maximum, int bucketCount) {
        return registry.getExponentialHistogram(name, minimum, maximum, bucketCount);
    }

    /**
     * Takes a numerical |minimum| and |maximum| sample values, the histogram bucket |bucket_count| and
     * returns a histogram with exponentially growing buckets for recording durations between
     * |minimum| and |maximum|.
     *
     * @param name        the name of the histogram.
     * @param minimum     the smallest duration, in |unit|.
     * @param maximum     the largest duration, in |unit|.
     * @param unit        the time unit of |minimum| and |maximum|.
     * @param bucketCount the number of buckets that the histogram stores.
     * @return the created histogram corresponds to the arguments passed to the function.
     */
    public static Histogram getTimeHistogram(String name, long minimum, long maximum, TimeUnit unit, int bucketCount) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getTimeHistogram(registry, name, minimum, maximum, unit, bucketCount);
    }

    /**
     * See full desc. The bounds are converted to milliseconds.
     */
    public static Histogram getTimeHistogram(HistogramRegistry registry, String name, long minimum, long maximum, TimeUnit tu, int bucketCount) {
        return createTimeHistogram(
                registry,
                name,
                tu.toMillis(minimum),
                tu.toMillis(maximum),
                bucketCount);
    }

    /**
     * Takes a numerical |bucketCount| parameter as max sample value and
     * returns linear histogram. minimum value is 1.
     *
     * @param name        the name of the histogram.
     * @param bucketCount the maximum sample value.
     */
    public static Histogram getLinearHistogram(String name, int bucketCount) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getLinearHistogram(registry, name, bucketCount);
    }

    /**
     * Returns linear histogram. min is 1.
     */
    public static Histogram getLinearHistogram(HistogramRegistry registry, String name, int bucketCount) {
        // Maximum equals bucketCount and one extra bucket is added. Example: 101 gives 1..101 with
        // 102 buckets, exactly the limit max - min + 2.
        return registry.getLinearHistogram(
                name,
                1,
                bucketCount,
                bucketCount + 1);
    }

    /**
     * Takes a numerical |minimum| and |maximum| sample values, the histogram bucket |bucket_count| and
     * returns linear histogram.
     *
     * @param name        the name of the histogram.
     * @param minimum     the |minimum| is the smallest value that should be stored
     *                    in a histogram. If you store some measurement below |minimum|.
     *                    values will still be counted in the underflow bucket.
     * @param maximum     not be stored with accuracy above |maximum|.
     * @param bucketCount the |bucket_count| is the number of buckets that the histogram maintains.
     */
    public static Histogram getLinearHistogram(String name, int minimum, int maximum, int bucketCount) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getLinearHistogram(registry, name, minimum, maximum, bucketCount);
    }

    /**
     * @see #getLinearHistogram(String, int, int, int)
     */
    public static Histogram getLinearHistogram(HistogramRegistry registry,
                                               String name,
                                               int minimum,
                                               int maximum,
                                               int bucketCount) {
        return registry.getLinearHistogram(name, minimum, maximum, bucketCount);
    }

    /**
     * The unit for the sample values should be milliseconds.
     */
    private static Histogram createTimeHistogram(HistogramRegistry registry,
                                                 String name,
                                                 long minimum,
                                                 long maximum,
                                                 int bucketCount) {
        // Long milliseconds are clamped to int here. Validation then lowers a maximum of
        // Integer.MAX_VALUE to Integer.MAX_VALUE - 1.
        return registry.getExponentialHistogram(
                name,
                Histogram.clampToInt(minimum),
                Histogram.clampToInt(maximum),
                bucketCount);
    }

    public static Histogram getExponentialHistogram4(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getExponentialHistogram4(registry, name);
    }

    public static Histogram getExponentialHistogram4(HistogramRegistry registry, String name) {
        // 1000 to 500,000 in 50 buckets.
        return getExponentialHistogram(registry, name, 1000, 500000, 50);
    }

    public static Histogram getLinearHistogram(String name) {
        HistogramRegistry registry = HistogramRegistry.getDefault();
        return getLinearHistogram(registry, name);
    }

    public static Histogram getLinearHistogram(HistogramRegistry registry, String name) {
        // 1 to 101 with 102 buckets.
        return getLinearHistogram(registry, name, 101);
    }
}
