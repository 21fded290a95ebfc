package app.histogram;

import android.util.Log;

import java.util.Locale;

/**
 * Histogram with exponentially growing bucket ranges.
 * A snapshot removes the collected samples from the live samples and adds them to a backup.
 * Input samples are clamped to [0..INT_MAX-1]; up to 1002 buckets can be used.
 */
class ExponentialHistogram extends Histogram {
    private final BucketSnapshot samples;
    private final BucketSnapshot backup;

    /**
     * Constructs a regular histogram with the given arguments.
     */
    ExponentialHistogram(String name, final BucketRanges ranges) {
        super(name);
        // The hash comes only from the name, so equally named histograms share it. The backup
        // reuses the same hash.
        samples = new BucketSnapshot(HashUtil.hashMd5(name), ranges);
        backup = new BucketSnapshot(samples.getHash(), ranges);
    }

    /**
     * Return exponential histogram with specified arguments. If histogram already registered returns it.
     * If the registered histogram has a different type or arguments, an exception is thrown.
     *
     * @param registry    the registry the histogram is looked up in and registered with.
     * @param name        the name of the histogram.
     * @param min         the |minimum| is the smallest value that should be stored
     *                    in a histogram. If you store some measurement below |minimum|.
     *                    values will still be counted in the underflow bucket.
     * @param max         not be stored with accuracy above |maximum|.
     * @param bucketCount the |bucket_count| is the number of buckets that the
     *                    histogram maintains.
     * @return the histogram.
     */
    static Histogram createExponential(HistogramRegistry registry,
                                       String name,
                                       int min,
                                       int max,
                                       int bucketCount) {
        // Adjusted arguments still produce a histogram; the change is only logged.
        ConstructionArgs args = validateArguments(name, min, max, bucketCount);
        if (!args.valid) {
            Log.e("Histogram", "Requested histogram construction arguments were changed. See details above.");
        }
        return new ExponentialHistogramFactory(name,
                ExponentialHistogram.class,
                args.min,
                args.max,
                args.bucketCount)
                .getOrCreate(registry);
    }

    /**
     * Each boundary grows geometrically from the previous one toward max, and is forced up by one
     * if rounding gives no growth. Example, size 5, min 1, max 10: ranges 1..4 are 1, 2, 4, 10,
     * and range 5 is Integer.MAX_VALUE.
     */
    static void fillExponentialRanges(int min, int max, BucketRanges ranges) {
        double log_max = Math.log(max);

        ranges.setBucketRange(1, min);
        for (int i = 2, count = ranges.size(); i < count; ++i) {
            double log_ratio;
            double log_next;
            int bucket = min;

            // Calculate the count'th root of the range.
            log_ratio = (log_max - Math.log(bucket)) / (count - i);

            // Calculate what the next bucket value will be according to the ratio.
            log_next = Math.log(bucket);
            bucket = (int) Math.round(Math.exp(log_next + log_ratio));

            // If the next bucket happens to be the same one, just force it up by one.
            // This can occur because of the integer rounding or when m or maximum are small numbers.
            if (bucket > min) {
                min = bucket;
            } else {
                min++;
            }

            ranges.setBucketRange(i, min);
        }
        ranges.setBucketRange(ranges.size(), Integer.MAX_VALUE);

        ranges.computeChecksum();
    }

    /**
     * The order of these checks matters. Clamps run before the swap, and the last limit uses the
     * swapped values. Example: min 1, max 5, count 50 is cut to 6 buckets.
     */
    static ConstructionArgs validateArguments(String name, int min, int max, int bucketCount) {
        ConstructionArgs args = new ConstructionArgs();
        args.valid = true;
        args.min = min;
        args.max = max;
        args.bucketCount = bucketCount;

        // These two clamps are silent and leave valid unchanged.
        if (args.min < 1) {
            args.min = 1;
        }
        if (args.max >= Integer.MAX_VALUE) {
            args.max = Integer.MAX_VALUE - 1;
        }
        if (args.bucketCount > 1002) {
            Log.e("Histogram", String.format(Locale.US, "Number buckets was limited to %d instead of requested %d.", 1002, args.bucketCount));
            args.valid = false;
            args.bucketCount = 1002;
        }
        if (args.min > args.max) {
            Log.e("Histogram", "Minimum value is greater than maximum value, they were swaped.");
            args.valid = false;
            int tmp = args.min;
            args.min = args.max;
            args.max = tmp;
        }
        if (args.bucketCount < 3) {
            Log.e("Histogram", String.format(Locale.US, "Minimum number backets was increased to 3 instead of requested %d.", args.bucketCount));
            args.valid = false;
            args.bucketCount = 3;
        }
        // Each integer from min to max can fill one bucket, plus room for the values outside that
        // range.
        int actualBucketLimit = args.max - args.min + 2;
        if (args.bucketCount > actualBucketLimit) {
            Log.e("Histogram", String.format(Locale.US, "Number buckets was limited to %d according to minimum and maximum value.", actualBucketLimit));
            args.valid = false;
            args.bucketCount = actualBucketLimit;
        }
        return args;
    }

    // Detects basic violations of a histogram.
    @Override
    int getCorruptionFlags(SampleSnapshot snapshot) {
        // Result bits: 1 checksum, 2 bucket order, 4 more samples than bucket counts, 8 fewer.
        int last = -1;
        int error = 0;

        // Ranges must strictly increase, and the first one must be at least 0.
        for (int i = 0; i < getBucketCount(); ++i) {
            int value = getBucketRange(i);
            if (last >= value) {
                error |= 2; // bucket order error
            }
            last = value;
        }

        if (!getBucketRanges().isChecksumValid()) {
            error |= 1; // range checksum error
        }

        // A difference of up to 5 between the recorded sample count and the summed bucket counts
        // is tolerated.
        long delta64 = snapshot.getSampleCount() - snapshot.computeTotalCount();
        if (delta64 != 0) {
            // Convert to int.
            int delta = (int) delta64;
            if (delta != delta64) {
                delta = Integer.MAX_VALUE;
            }

            if (delta > 0) {
                if (delta > 5) {
                    error |= 4; // count too high
                }
            } else {
                if ((-delta) > 5) {
                    error |= 8; // count too low
                }
            }
        }

        return error;
    }

    @Override
    boolean matchesArguments(int min, int max, int bucketCount) {
        // Compares against the stored ranges, so callers must pass the validated arguments, not
        // the raw ones.
        return bucketCount == getBucketCount() && min == getMinValue() && max == getMaxValue();
    }

    // Copies the current samples, removes the copy from them and adds it to the backup.
    // Returns the copy.
    @Override
    SampleSnapshot snapshot() {
        // Copy first, then subtract exactly that copy. Samples added meanwhile stay live for the
        // next snapshot.
        BucketSnapshot histogram = copySamples();
        samples.subtractFrom(histogram);
        backup.mergeFrom(histogram);
        return histogram;
    }

    /**
     * Returns the boundary just below the final Integer.MAX_VALUE entry, or -1 when fewer than two
     * ranges exist.
     */
    int getMaxValue() {
        BucketRanges ranges = getBucketRanges();
        if (ranges.size() < 2) {
            return -1;
        }
        return ranges.getBucketRange(ranges.size() - 1);
    }

    int getMinValue() {
        BucketRanges ranges = getBucketRanges();
        if (ranges.size() < 2) {
            return -1;
        }
        return ranges.getBucketRange(1);
    }

    BucketSnapshot copySamples() {
        BucketSnapshot copy = new BucketSnapshot(samples.getHash(), getBucketRanges());
        copy.mergeFrom(samples);
        return copy;
    }

    @Override
    protected void doAddSamples(int sample, int count) {
        // The sample is clamped into [0, Integer.MAX_VALUE - 1]. Non-positive counts are then
        // dropped.
        if (sample > Integer.MAX_VALUE - 1)
            sample = Integer.MAX_VALUE - 1;
        if (sample < 0)
            sample = 0;

        if (count <= 0) {
            return;
        }

        samples.addCount(sample, count);
    }

    @Override
    protected void doAddSample(int sample) {
        doAddSamples(sample, 1);
    }

    @Override
    long getHash() {
        return samples.getHash();
    }

    int getBucketCount() {
        return getBucketRanges().size();
    }

    BucketRanges getBucketRanges() {
        return samples.getBucketRanges();
    }

    int getBucketRange(int bucket) {
        return getBucketRanges().getBucketRange(bucket);
    }

    static final class ConstructionArgs {
        public boolean valid;
        public int min;
        public int max;
        public int bucketCount;
    }

    static class ExponentialHistogramFactory {
        String name;
        Class<? extends Histogram> histogramClass;
        int minimum;
        int maximum;
        int bucketCount;

        ExponentialHistogramFactory(String name, Class<? extends Histogram> histogramClass, int minimum, int maximum, int bucketCount) {
            this.name = name;
            this.histogramClass = histogramClass;
            this.minimum = minimum;
            this.maximum = maximum;
            this.bucketCount = bucketCount;
        }

        /**
         * Ranges are registered before the histogram, and the registered copies are used.
         */
        Histogram getOrCreate(HistogramRegistry registry) {
            Histogram histogram = registry.findHistogram(name);
            if (histogram == null) {
                BucketRanges ranges = registry.registerBucketRanges(createBucketRanges());
                // A bucketCount of 0 means minimum, maximum and count are read back from the
                // registered ranges.
                if (bucketCount == 0) {
                    bucketCount = ranges.size();
                    minimum = ranges.getBucketRange(1);
                    maximum = ranges.getBucketRange(bucketCount - 1);
                }
                histogram = registry.registerHistogram(createHistogram(ranges));
            }
            // A name already registered with another class throws IllegalStateException, including
            // a subclass of the same family.
            if (histogramClass != histogram.getClass()) {
                throw new IllegalStateException("Histogram " + name + " has mismatched type");
            }
            // A bucketCount of 0 skips the argument check.
            if (bucketCount != 0 && !histogram.matchesArguments(minimum, maximum, bucketCount)) {
                throw new IllegalStateException("Histogram " + name + " has mismatched construction arguments");
            }
            return histogram;
        }

        BucketRanges createBucketRanges() {
            // Holds bucketCount + 1 range slots.
            final BucketRanges ranges = new BucketRanges(bucketCount + 1);
            fillExponentialRanges(minimum, maximum, ranges);
            return ranges;
        }

        Histogram createHistogram(BucketRanges ranges) {
            return new ExponentialHistogram(name, ranges);
        }
    }
}
