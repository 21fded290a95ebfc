/*
 * Immutable snapshot of one process. The builder's defaults (-1 for ticks and threads,
 * Long.MIN_VALUE for memory) mark values that could not be read, and ProcessCpuMonitor checks for
 * them before recording.
 */
package com.yandex.pulse.processcpu;

class ProcessSample {
    static final int INVALID = -1;
    static final long NOT_MEASURED = Long.MIN_VALUE;

    public final long cpuTicks;
    public final int threadCount;
    public final long privateMemory;

    ProcessSample(long cpuTicks, int threadCount, long privateMemory) {
        this.cpuTicks = cpuTicks;
        this.threadCount = threadCount;
        this.privateMemory = privateMemory;
    }

    static class Builder {
        long cpuTicks = INVALID;
        int threadCount = INVALID;
        long privateMemory = NOT_MEASURED;

        ProcessSample build() {
            return new ProcessSample(cpuTicks, threadCount, privateMemory);
        }
    }
}
