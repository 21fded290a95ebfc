/*
 * Checks the CPU measurement that runPulseDataHistogram starts. A global MetricsRecorder captures
 * samples and a sink on the CPU data channel captures events. The test burns CPU, moves the main
 * looper a minute ahead and waits for the next event. It then checks that stopPulseDataHistogram
 * stops new recorded samples while events go on, and that cancelling the event channel ends the
 * events.
 */
package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.EventChannel;
import metrics.MetricUnit;
import metrics.MetricsRecorder;
import metrics.MetricsRecorders;
import start.App;

@RunWith(RobolectricTestRunner.class)
public class PulseCpuDataTest {
    /**
     * The event channel the sink listens on, and the one cancel is later sent to.
     */
    private static final String CPU_DATA = "yx_appmetrica/pulse_cpu_data";

    /**
     * Copy-on-write lists let callbacks add entries while the test thread reads them.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final List<Long> samples = new CopyOnWriteArrayList<>();

    @After
    public void dropRecorder() {
        // The recorder is global, so it is cleared after each test.
        MetricsRecorders.setRecorder(null);
    }

    @Test
    public void cpuOfThisProcessIsMeasuredFromProcUntilStoppedAndCancelled() throws Exception {
        MetricsRecorders.setRecorder(new MetricsRecorder() {
            @Override
            public void recordSample(String name, MetricUnit unit, long sample) {
                // Only samples named Cpu.ProcessMain.Screen are kept; other names are ignored.
                if (name.equals("Cpu.ProcessMain.Screen")) {
                    samples.add(sample);
                }
            }

            @Override
            public void recordSamples(String name, MetricUnit unit, List<Long> samples) {
            }
        });
        App app = App.launch();
        app.call("yx_appmetrica", "activate", App.fromJson("{\"apiKey\": \"key\", \"histogramPrefix\": \"Test\"}"));
        assertEquals("null", app.listen(CPU_DATA, new Sink()).toString());
        assertEquals("null", app.call("yx_appmetrica", "runPulseDataHistogram",
                App.fromJson("{\"name\": \"Screen\", \"isForeground\": true}")).toString());
        app.run(300);

        // One measurement a minute in the foreground: 300 ms of CPU used in between come back as
        // at least that many milliseconds per minute.
        burnCpu(300);
        nextMeasurement(app, () -> events.size() == 1);
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals("Cpu.ProcessMain.Foreground", event.get("histogram_name"));
        long value = ((Number) event.get("value")).longValue();
        // The check asks for only 250 of the 300 ms burned.
        assertTrue(event.toString(), value >= 250);
        // The recorder got a single sample under Cpu.ProcessMain.Screen equal to the event value,
        // while the event carries the Foreground name.
        assertEquals(List.of(value), samples);

        app.call("yx_appmetrica", "stopPulseDataHistogram", App.fromJson("{\"name\": \"Screen\"}"));
        // After stop, the next minute still sends an event, but no new sample reaches the
        // recorder.
        nextMeasurement(app, () -> events.size() == 2);
        assertEquals(List.of(value), samples);

        app.call(CPU_DATA, "cancel", null);
        // After cancel, no event can end the wait early, so it runs the full 3 s and the count
        // stays at 2.
        nextMeasurement(app, () -> false);
        assertEquals(2, events.size());
    }

    /**
     * Spins until the current thread's CPU time, not wall time, has grown by ms, where ms *
     * 1_000_000 converts to nanoseconds. The running sum keeps each loop pass busy.
     */
    private static void burnCpu(long ms) {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long until = threads.getCurrentThreadCpuTime() + ms * 1_000_000;
        double x = 0;
        while (threads.getCurrentThreadCpuTime() < until) {
            x += Math.sqrt(x + 1);
        }
    }

    private static void nextMeasurement(App app, BooleanSupplier done) {
        // Moves the main looper clock one minute so the next measurement is due. It then lets the
        // app run in 10 ms steps until done holds or 3 s pass, which is 300 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        for (int waited = 0; !done.getAsBoolean() && waited < 3_000; waited += 10) {
            app.run(10);
        }
    }

    /**
     * Only success events are recorded; errors and end of stream are ignored.
     */
    private final class Sink implements EventChannel.EventSink {
        @Override
        public void success(Object event) {
            events.add(event);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void endOfStream() {
        }
    }
}
