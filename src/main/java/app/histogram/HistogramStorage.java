/*
 * Static registry keyed by library name, holding its histograms by name and its BucketRanges, so
 * equal ranges are stored only once. Every map access runs under the class lock. setChecker copies
 * the histograms under the lock and runs the checker outside it.
 */
package app.histogram;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Histograms and bucket ranges of every registry, kept by registry name. A name or ranges already
 * stored are returned instead of the ones passed in.
 */
class HistogramStorage {
    /**
     * The inner LinkedHashMap keeps registration order, so the checker sees histograms in that
     * order.
     */
    private static final Map<String, Map<String, Histogram>> histograms = new HashMap<>();
    /**
     * Keyed by BucketRanges equality, which compares checksum and values; the value is the stored
     * instance to hand back.
     */
    private static final Map<String, Map<BucketRanges, BucketRanges>> bucketRanges = new HashMap<>();

    static synchronized Histogram get(String library, String name) {
        return histogramsOf(library).get(name);
    }

    static synchronized Histogram addHistogram(String library, Histogram histogram) {
        Map<String, Histogram> named = histogramsOf(library);
        Histogram existing = named.get(histogram.getName());
        if (existing != null) {
            return existing;
        }
        named.put(histogram.getName(), histogram);
        return histogram;
    }

    static synchronized BucketRanges addBucketRanges(String library, BucketRanges ranges) {
        Map<BucketRanges, BucketRanges> registered = bucketRanges.get(library);
        if (registered == null) {
            registered = new HashMap<>();
            bucketRanges.put(library, registered);
        }
        // Equal ranges already stored return that instance, so histograms share it.
        BucketRanges existing = registered.get(ranges);
        if (existing != null) {
            return existing;
        }
        registered.put(ranges, ranges);
        return ranges;
    }

    /**
     * Passes the snapshots of all histograms of the registry through the checker.
     */
    static void setChecker(String library, ConsistencyChecker checker) {
        Histogram[] all;
        synchronized (HistogramStorage.class) {
            // A copied array lets verifyAll run without the lock, unaffected by later
            // registrations.
            all = histogramsOf(library).values().toArray(new Histogram[0]);
        }
        checker.verifyAll(all);
    }

    /**
     * Callers must hold the class lock; an unknown library gets an empty map created on first use.
     */
    private static Map<String, Histogram> histogramsOf(String library) {
        Map<String, Histogram> named = histograms.get(library);
        if (named == null) {
            named = new LinkedHashMap<>();
            histograms.put(library, named);
        }
        return named;
    }
}
