package app.histogram;

/**
 * Creates histograms that count each exact value, with no range arguments.
 */
class SparseHistogramFactory {

    /**
     * Returns the histogram registered under the name, or registers a new one. A name registered
     * with another type throws IllegalStateException.
     */
    static Histogram create(HistogramRegistry registry, String name) {
        Histogram histogram = registry.findHistogram(name);
        if (histogram == null) {
            histogram = registry.registerHistogram(new SparseHistogram(name));
        }
        if (histogram.getClass() != SparseHistogram.class) {
            throw new IllegalStateException("Histogram " + name + " has mismatched type");
        }
        return histogram;
    }

    /**
     * Like the bucket histograms, a snapshot removes the samples from the live ones and adds them
     * to a backup.
     */
    static class SparseHistogram extends Histogram {
        private final SparseSnapshot samples;
        private final SparseSnapshot backup;

        SparseHistogram(String name) {
            super(name);
            samples = new SparseSnapshot(HashUtil.hashMd5(name));
            backup = new SparseSnapshot(samples.getHash());
        }

        @Override
        protected synchronized void doAddSamples(int sample, int count) {
            samples.addCount(sample, count);
        }

        @Override
        protected void doAddSample(int sample) {
            doAddSamples(sample, 1);
        }

        @Override
        boolean matchesArguments(int minimum, int maximum, int bucketCount) {
            return false;
        }

        @Override
        long getHash() {
            return samples.getHash();
        }

        @Override
        synchronized SampleSnapshot snapshot() {
            SparseSnapshot snapshot = new SparseSnapshot(samples.getHash());
            snapshot.mergeFrom(samples);
            samples.subtractFrom(snapshot);
            backup.mergeFrom(snapshot);
            return snapshot;
        }
    }
}
