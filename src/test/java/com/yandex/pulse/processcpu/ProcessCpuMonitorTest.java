/*
 * Tests the process CPU monitor's usage formula and when it emits CPU reports. The monitor is
 * built with a state source that hands its listener to the test, a `Runnable::run` task runner,
 * one process under the key "app", and a metrics listener that turns each CPU report into a string
 * while ignoring memory and thread counts. The second test drives `onMeasured` directly with
 * hand-made samples and compares the strings in order.
 */
package com.yandex.pulse.processcpu;

import static org.junit.Assert.assertEquals;

import app.processcpu.MeasurementState;
import app.processcpu.ProcessMetricsListener;
import app.processcpu.StateSource;
import com.yandex.pulse.ProcessCpuMonitoringParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProcessCpuMonitorTest {
    private static final MeasurementState FOREGROUND = new MeasurementState(true, false);
    private static final MeasurementState BACKGROUND = new MeasurementState(false, false);

    private final List<String> cpuReports = new ArrayList<>();
    /**
     * Set by the state-source lambda when the monitor registers, so the test can call `onReset` as
     * the state source would.
     */
    private StateSource.StateListener stateListener;

    /**
     * `Runnable::run` runs each task it is given at once on the calling thread, so reports are
     * already in `cpuReports` when the asserts run.
     */
    private final ProcessCpuMonitor monitor = new ProcessCpuMonitor(
            RuntimeEnvironment.getApplication(),
            listener -> stateListener = listener,
            Runnable::run,
            new ProcessCpuMonitoringParams(Collections.singletonMap("app", "Test.Process")),
            new ProcessMetricsListener() {
                @Override
                public void reportCpu(String processName, long previousTicks, long ticks,
                                      long measurementTimestamp, long previousMeasurementTimestamp,
                                      MeasurementState state) {
                    // The name is the map key "app", not the process name "Test.Process", as the
                    // expected strings show.
                    cpuReports.add(processName + " " + previousTicks + ".." + ticks
                            + " at " + previousMeasurementTimestamp + ".." + measurementTimestamp);
                }

                @Override
                public void reportMemory(long memoryBytes) {
                }

                @Override
                public void reportThreadCount(int threadCount) {
                }
            });

    @Test
    public void cpuUsageIsTheTickDeltaScaledToTheIntervalOfTheState() {
        // 600 ticks of 1/100 s in 30 s: 6 s of CPU, scaled to one minute in the foreground and
        // to one hour in the background.
        assertEquals(12_000, ProcessCpuMonitor.computeUsage(600, 30_000, ProcessCpuMonitor.intervalFor(FOREGROUND), 100));
        // 6 s / 30 s × 60,000 ms = 12,000 and 6 s / 30 s × 3,600,000 ms = 720,000, so the results
        // are milliseconds of CPU per interval.
        assertEquals(720_000, ProcessCpuMonitor.computeUsage(600, 30_000, ProcessCpuMonitor.intervalFor(BACKGROUND), 100));
    }

    @Test
    public void cpuIsReportedFromTheSecondRoundAndAfterAResetFromTheSecondAgain() {
        monitor.start();
        // The first round after `start` has no earlier sample, so nothing is reported.
        round(100, 1_000);
        round(700, 31_000);
        // After the reset the next round is again a first round, and its ticks and time are not
        // compared with the 700 and 31,000 before it.
        stateListener.onReset();
        round(800, 33_000);
        round(900, 34_000);

        // Each report pairs one round's ticks and uptime with the previous round's.
        assertEquals(List.of("app 100..700 at 1000..31000", "app 800..900 at 33000..34000"), cpuReports);
    }

    private void round(long cpuTicks, long uptime) {
        Map<String, ProcessSample> results =
                Collections.singletonMap("app", new ProcessSample(cpuTicks, ProcessSample.INVALID, ProcessSample.NOT_MEASURED));
        // The uptime becomes the measurement timestamp. Every sample is taken as in the
        // foreground.
        monitor.onMeasured(Collections.emptySet(), Collections.emptyMap(), results, uptime, FOREGROUND);
    }
}
