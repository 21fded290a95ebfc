/*
 * Keeps outgoing logs in two staged queues persisted through MetricsState, the primary in the
 * state's pages field and the secondary in its events field. A null array to save is stored as
 * CacheEntry.getInstances(), and an empty stored array loads as null. Operations that act on one
 * queue prefer the primary and fall back to the secondary, so secondary logs are handled only once
 * the primary has nothing staged or queued.
 */
package com.yandex.pulse.metrics;

class ReportBuffers extends StagingBase {
  private boolean enabled;
  private final StagedLogQueue primaryBuffer;
  private final StagedLogQueue secondaryBuffer;

  ReportBuffers(final MetricsState metricsState, int minTotalSize) {
    // Primary queue, persisted in the state's pages field. Every write is saved immediately.
    primaryBuffer = new StagedLogQueue(new StagedLogQueue.LogSource() {
      @Override
      public void saveLogs(CacheEntry[] entries) {
        if (entries == null) {
          metricsState.getState().pages = CacheEntry.getInstances();
        } else {
          metricsState.getState().pages = entries;
        }
        metricsState.save();
      }

      @Override
      public CacheEntry[] loadLogs() {
        CacheEntry[] sourceList = metricsState.getState().pages;
        if (sourceList.length == 0) {
          return null;
        }
        return sourceList;
      }
    }, 20, 300000, 0);

    // Secondary queue, persisted in the events field. Unlike the primary queue, it receives
    // minTotalSize.
    secondaryBuffer = new StagedLogQueue(new StagedLogQueue.LogSource() {
      @Override
      public void saveLogs(CacheEntry[] amfs) {
        if (amfs == null) {
          metricsState.getState().events = CacheEntry.getInstances();
        } else {
          metricsState.getState().events = amfs;
        }
        metricsState.save();
      }

      @Override
      public CacheEntry[] loadLogs() {
        CacheEntry[] sourceList = metricsState.getState().events;
        if (sourceList.length == 0) {
          return null;
        }
        return sourceList;
      }
    }, 8, 300000, minTotalSize);
  }

  void flush() {
    // Discards the primary's staged log when it has one, else the secondary's; one call touches at
    // most one queue.
    if (primaryBuffer.hasStagedLog()) {
      primaryBuffer.discardStaged();
    } else {
      secondaryBuffer.discardStaged();
    }
  }

  void enable() {
    primaryBuffer.loadFromSource();
    secondaryBuffer.loadFromSource();
    enabled = true;
  }

  void disable() {
    // Does nothing until enable has run at least once.
    if (!enabled) return;
    primaryBuffer.trimStagedLogs();
    secondaryBuffer.trimStagedLogs();
  }

  void drain() {
    // Stages from the secondary only when the primary holds no logs.
    if (primaryBuffer.hasLogs()) {
      primaryBuffer.stageLast();
    } else {
      secondaryBuffer.stageLast();
    }
  }

  byte[] pollBytes() {
    // Uses the same hasStagedLog test as flush and drainBytes, so data, metadata and discard all
    // target one queue.
    if (primaryBuffer.hasStagedLog()) {
      return primaryBuffer.stagedLogData();
    }
    return secondaryBuffer.stagedLogData();
  }

  byte[] drainBytes() {
    if (primaryBuffer.hasStagedLog()) {
      return primaryBuffer.stagedLogMeta();
    }
    return secondaryBuffer.stagedLogMeta();
  }

  // Index 0 selects the primary buffer, index 1 the secondary one; other values are ignored.
  void restoreBuffer(byte[] data, int index) {
    switch (index) {
      case 0:
        primaryBuffer.addLog(data);
        return;
      case 1:
        secondaryBuffer.addLog(data);
        return;
      default:
        return;
    }
  }

  boolean hasData() {
    // Checks staged logs only; hasPending below checks queued logs, which is what the manager's
    // timer tick tests.
    return primaryBuffer.hasStagedLog() || secondaryBuffer.hasStagedLog();
  }

  boolean hasPending() {
    return primaryBuffer.hasLogs() || secondaryBuffer.hasLogs();
  }

}
