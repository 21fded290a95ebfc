/*
 * Records private memory footprint per process base name into exponential histograms, creating and
 * caching each on first use.
 */
package com.yandex.pulse.processcpu;

import androidx.collection.SimpleArrayMap;

import app.histogram.Histogram;
import app.histogram.Histograms;

class MemoryHistograms {

    private final SimpleArrayMap<String, Histogram> histograms = new SimpleArrayMap<>();

    private Histogram histogramFor(String name) {
        Histogram histogram = histograms.get(name);
        if (histogram == null) {
            histogram = Histograms.getExponentialHistogram(name, 1, 4000, 100);
            histograms.put(name, histogram);
        }
        return histogram;
    }

    void recordMemory(String histogramBase, long byteMemory) {
        final Histogram histogram = histogramFor(histogramBase + ".PrivateMemoryFootprint");
        // Bytes are whole-divided to mebibytes: 52,428,800 bytes records 50, and anything under
        // 1,048,576 records 0.
        histogram.addSample((int) (byteMemory / 1024 / 1024));
    }
}
