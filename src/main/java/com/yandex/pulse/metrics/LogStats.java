package com.yandex.pulse.metrics;

import app.histogram.Histogram;
import app.histogram.Histograms;

/**
 * Histograms about the stored log queues.
 */
class LogStats {

    /**
     * 0 when stored logs were loaded, 1 when there were none.
     */
    static void recordLoad(int result) {
        Metrics.loadResult.addSample(result);
    }

    static void recordOversized(int sizeBytes) {
        Metrics.oversizedKb.addSample(sizeBytes / 1024);
    }

    static void recordDropped(int count) {
        Metrics.droppedCount.addSample(count);
    }

    /**
     * Compressed size in percent of the raw size: 300 of 1000 bytes gives 30.
     */
    static void recordAdded(int compressedSize, int rawSize) {
        Metrics.compressionRatio.addSample(rawSize == 0 ? 0 : (int) (100L * compressedSize / rawSize));
    }

    private static final class Metrics {
        static final Histogram loadResult = Histograms.getLinearHistogram("LogStore.LoadResult", 2);
        static final Histogram oversizedKb = Histograms.getExponentialHistogram("LogStore.OversizedLogKB", 1, 100_000, 50);
        static final Histogram droppedCount = Histograms.getExponentialHistogram("LogStore.DroppedLogs");
        static final Histogram compressionRatio = Histograms.getLinearHistogram("LogStore.CompressionRatio", 100);
    }
}
