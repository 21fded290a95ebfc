/*
 * Keeps one HistogramRegistry per library name in a static map, with the empty name reserved for
 * the default registry, and creates it on first request under a shared lock. Each instance
 * forwards lookups and registrations to HistogramStorage under its own name and builds typed
 * histograms through the factories, which return an existing registration when present.
 */
package app.histogram;

/**
 * Registry for histograms.
 */
public class HistogramRegistry {

    private final static Object lock = new Object();

    /**
     * SimpleArrayMap is not thread-safe; every access goes through getDefault or getNamed while
     * holding lock.
     */
    private final static androidx.collection.SimpleArrayMap<String, HistogramRegistry> histograms = new androidx.collection.SimpleArrayMap<>();

    private final String name;

    private HistogramRegistry(String name) {
        this.name = name;
    }

    public static HistogramRegistry getDefault() {
        synchronized (lock) {
            return getOrCreate("");
        }
    }

    public static HistogramRegistry getNamed(String name) {
        synchronized (lock) {
            // The empty name is reserved for getDefault; a null name throws NullPointerException
            // here.
            if (name.equals("")) {
                throw new IllegalArgumentException("Wrong library name");
            }
            return getOrCreate(name);
        }
    }

    private static HistogramRegistry getOrCreate(String name) {
        if (!histograms.containsKey(name)) {
            histograms.put(name, new HistogramRegistry(name));
        }
        return histograms.get(name);
    }

    public Histogram findHistogram(String name) {
        return HistogramStorage.get(this.name, name);
    }

    public Histogram getCountHistogram(String name) {
        return CountHistogram.createCount(this, name);
    }

    public Histogram getExponentialHistogram(String name, int min, int max, int bucketCount) {
        return ExponentialHistogram.createExponential(this, name, min, max, bucketCount);
    }

    public Histogram getLinearHistogram(String name, int min, int max, int bucketCount) {
        return LinearHistogram.createExponential(this, name, min, max, bucketCount);
    }

    public Histogram getSparseHistogram(String name) {
        return SparseHistogramFactory.create(this, name);
    }

    public void registerChecker(ConsistencyChecker checker) {
        HistogramStorage.setChecker(this.name, checker);
    }

    /**
     * The factories keep the returned histogram rather than the one passed in.
     */
    public Histogram registerHistogram(Histogram histogram) {
        return HistogramStorage.addHistogram(this.name, histogram);
    }

    public BucketRanges registerBucketRanges(BucketRanges ranges) {
        return HistogramStorage.addBucketRanges(this.name, ranges);
    }
}
