/*
 * Keeps an in-memory list of cached logs that is loaded from and saved to a LogSource. addLog
 * stores a gzipped payload together with its parsed metadata. stageLast marks the newest log for
 * reading through stagedLogData and stagedLogMeta, and discardStaged removes it. trimStagedLogs
 * picks the newest logs until the count and size minimums are met and drops oversized ones. It
 * saves the result to the source but does not change the in-memory list.
 */
package com.yandex.pulse.metrics;

import java.util.ArrayList;
import java.util.Collections;

class StagedLogQueue extends StagingBase {
    private final int minLogCount;
    private final int minTotalSize;
    private final int maxLogSize;
    private final LogSource source;

    private final ArrayList<CacheEntry> staged = new ArrayList<CacheEntry>();
    private int stagedIndex = -1;

    StagedLogQueue(LogSource logSource, int min_cnt, int min_size, int max_size) {
        source = logSource;
        minLogCount = min_cnt;
        minTotalSize = min_size;
        // A max size of 0 means there is no per-log size limit.
        maxLogSize = (max_size == 0) ? Integer.MAX_VALUE : max_size;
    }

    // Drop currently staged log from cache.
    void discardStaged() {
        // Must follow stageLast, otherwise it throws.
        if (!hasStagedLog()) throw new IllegalStateException("No staged log to discard");
        staged.remove(stagedIndex);
        stagedIndex = -1;
    }

    void loadFromSource() {
        CacheEntry[] entries = source.loadLogs();
        if (entries == null) {
            // Records load status 1 when the source returns null and 0 when logs were added.
            LogStats.recordLoad(1);
        } else {
            Collections.addAll(staged, entries);
            LogStats.recordLoad(0);
        }
    }

    // Drop logs to reach required values for min size/count and max size
    void trimStagedLogs() {
        ArrayList<CacheEntry> result = new ArrayList<CacheEntry>();
        int count = 0;
        int droppedCount = 0;
        int size = 0;
        // keep newest logs until both size and count thresholds are met; older ones are dropped
        int i = staged.size();
        // Walks from newest to oldest and stops once both minimums are met, without counting
        // oversized logs. For example, with min count 2, min size 100 and sizes 50, 60 and 70 from
        // oldest to newest, it takes 70 and then 60 (size 130), then breaks at i = 1. One log is
        // dropped and 60 and 70 are kept.
        for (; i > 0; --i) {
            int currentLogSize = staged.get(i - 1).keyBytes.length;
            boolean overThreshold = (size >= minTotalSize && count >= minLogCount);
            if (overThreshold) break;
            if (currentLogSize > maxLogSize) continue;
            count += 1;
            size += currentLogSize;
        }
        droppedCount += i;
        // discard logs which are too big
        for (; i < staged.size(); ++i) {
            int logSize = staged.get(i).keyBytes.length;
            if (logSize > maxLogSize) {
                LogStats.recordOversized(logSize);
                droppedCount += 1;
                continue;
            }
            result.add(staged.get(i));
        }
        if (droppedCount > 0) {
            LogStats.recordDropped(droppedCount);
        }
        if (result.isEmpty()) {
            // When no logs remain, null is passed to the source instead of an empty array.
            source.saveLogs(null);
        } else {
            source.saveLogs(result.toArray(new CacheEntry[result.size()]));
        }
    }

    void stageLast() {
        if (logCount() == 0) {
            throw new IllegalStateException("No logs to stage.");
        }
        // The newest log is always the one staged.
        stagedIndex = logCount() - 1;
    }

    // add log to the cache storage.
    void addLog(byte[] data) {
        CacheEntry entry = new CacheEntry();
        // keyBytes holds the compressed payload that later size checks measure. expiryTime is set
        // to the current time in seconds.
        entry.keyBytes = GzipUtils.gzip(data);
        entry.valueBytes = LogPayloadParser.parse(data);
        entry.expiryTime = System.currentTimeMillis() / 1000L;
        staged.add(entry);
        LogStats.recordAdded(entry.keyBytes.length, data.length);
    }

    boolean hasStagedLog() {
        return stagedIndex != -1;
    }

    boolean hasLogs() {
        return logCount() > 0;
    }

    int logCount() {
        return staged.size();
    }

    byte[] stagedLogData() {
        return staged.get(stagedIndex).keyBytes;
    }

    byte[] stagedLogMeta() {
        return staged.get(stagedIndex).valueBytes;
    }

    interface LogSource {
        CacheEntry[] loadLogs();

        void saveLogs(CacheEntry[] entries);
    }
}
