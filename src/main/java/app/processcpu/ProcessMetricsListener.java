package app.processcpu;

/**
 * Receives the results of each process measurement round.
 */
public interface ProcessMetricsListener {
    void reportCpu(String processName, long previousTicks, long ticks,
                   long measurementTimestamp, long previousMeasurementTimestamp,
                   MeasurementState state);

    void reportMemory(long memoryBytes);

    void reportThreadCount(int threadCount);
}
