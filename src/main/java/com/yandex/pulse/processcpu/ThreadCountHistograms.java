/*
 * Records thread counts per process base name into exponential histograms named base plus
 * .ThreadCount, each created on first use and cached.
 */
package com.yandex.pulse.processcpu;

import androidx.collection.SimpleArrayMap;

import app.histogram.Histogram;
import app.histogram.Histograms;

class ThreadCountHistograms {

    private final SimpleArrayMap<String, Histogram> histograms = new SimpleArrayMap<>();

    private Histogram histogramFor(String name) {
        Histogram histogram = histograms.get(name);
        if (histogram == null) {
            histogram = Histograms.getExponentialHistogram(name, 1, 300, 50);
            histograms.put(name, histogram);
        }
        return histogram;
    }

    void recordThreadCount(String histogramBase, int threadCount) {
        final Histogram histogram = histogramFor(histogramBase + ".ThreadCount");
        // For example, base Main records into Main.ThreadCount, and every later sample for that
        // name reuses the cached histogram.
        histogram.addSample(threadCount);
    }
}
