/*
 * Builds a fixed three-bucket CountHistogram through the shared factory lookup: an existing
 * registration is returned, otherwise linear ranges spanning 1 to 2 are created and registered.
 */
package app.histogram;

class CountHistogram extends LinearHistogram {

    CountHistogram(String name, BucketRanges ranges) {
        super(name, ranges);
    }

    static Histogram createCount(HistogramRegistry registry, String name) {
        return new CountHistogramFactory(name).getOrCreate(registry);
    }

    static class CountHistogramFactory extends ExponentialHistogram.ExponentialHistogramFactory {
        @Override
        BucketRanges createBucketRanges() {
            // One more slot than the bucket count 3, matching the bucketCount + 1 sizing of the
            // base factory.
            final BucketRanges ranges = new BucketRanges(1 + 3);
            LinearHistogram.fillExponentialRanges(1, 2, ranges);
            return ranges;
        }

        CountHistogramFactory(String name) {
            super(name,
                    CountHistogram.class,
                    1,
                    2,
                    3);
        }

        @Override
        Histogram createHistogram(BucketRanges ranges) {
            return new CountHistogram(name, ranges);
        }
    }
}
