package app.histogram;

import android.util.Log;

/**
 * Histogram whose bucket ranges grow linearly between minimum and maximum.
 */
class LinearHistogram extends ExponentialHistogram {

    /**
     * Constructs a regular histogram with the given arguments.
     */
    LinearHistogram(String name, final BucketRanges ranges) {
        super(name, ranges);
    }

    /**
     * Return linear histogram with specified arguments. If histogram already registered returns it.
     * If the registered histogram has a different type or arguments, an exception is thrown.
     *
     * @param registry    the registry the histogram is looked up in and registered with.
     * @param name        the name of the histogram.
     * @param min         the smallest value stored with accuracy.
     * @param max         the largest value stored with accuracy.
     * @param bucketCount the number of buckets that the histogram stores.
     * @return the histogram.
     */
    static Histogram createExponential(HistogramRegistry registry,
                                       String name,
                                       int min,
                                       int max,
                                       int bucketCount) {
        // Same validation as the exponential kind, so the count is capped at max - min + 2.
        // Example: min 1, max 100 allows 101.
        ConstructionArgs args = validateArguments(name, min, max, bucketCount);
        if (!args.valid) {
            Log.e("LinearHistogram", "Requested histogram construction arguments were changed. See details above.");
        }
        return new LinearHistogramFactory(name,
                args.min,
                args.max,
                args.bucketCount)
                .getOrCreate(registry);
    }

    /**
     * Static, so this hides the base filler rather than overriding it. Only code that names
     * LinearHistogram gets the linear spacing.
     */
    static void fillExponentialRanges(int min, int max, BucketRanges ranges) {
        double m = (double) min;
        double mx = (double) max;
        for (int i = 1, count = ranges.size(); i < count; ++i) {
            // Interpolates from min at index 1 to max at index count - 1. Example, size 6, min 1,
            // max 5: indexes 1..5 get 1, 2, 3, 4, 5.
            double linear_range =
                    (m * (count - 1 - i) + (mx * (i - 1))) / (count - 2);
            // Adding 0.5 before truncating rounds halves up for non-negative values.
            ranges.setBucketRange(i, (int) (linear_range + 0.5));
        }
        ranges.setBucketRange(ranges.size(), Integer.MAX_VALUE);

        ranges.computeChecksum();
    }

    /**
     * Same lookup and checks as the base factory, but with linear ranges and LinearHistogram.class
     * as the expected type.
     */
    static class LinearHistogramFactory extends ExponentialHistogramFactory {
        @Override
        BucketRanges createBucketRanges() {
            final BucketRanges ranges = new BucketRanges(bucketCount + 1);
            fillExponentialRanges(minimum, maximum, ranges);
            return ranges;
        }

        LinearHistogramFactory(String name, int minimum, int maximum, int bucketCount) {
            super(name, LinearHistogram.class, minimum, maximum, bucketCount);
        }

        @Override
        Histogram createHistogram(BucketRanges ranges) {
            return new LinearHistogram(name, ranges);
        }
    }
}
