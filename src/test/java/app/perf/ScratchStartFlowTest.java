package app.perf;

import static org.junit.Assert.assertEquals;

import collector.ReportCollector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.App;

@RunWith(RobolectricTestRunner.class)
public class ScratchStartFlowTest {
    @Test
    public void flow() throws Exception {
        try (ReportCollector collector = ReportCollector.start()) {
            HostProcess.adopt();
            App app = App.launch();
            System.out.println(app.call("yx_appmetrica", "activate", App.fromJson("{\"apiKey\": \"key\", \"histogramPrefix\": \"Test\"}")));
            com.yandex.pulse.PulseService.activate(RuntimeEnvironment.getApplication(), com.yandex.pulse.ComponentParams.builder().setHistogramPrefix("Test").setPackageName("p").build(), collector.url());
            System.out.println(app.call("yx_appmetrica", "createHistogram", App.fromJson("{\"name\": \"Clicks\", \"type\": \"count100\"}")));
            System.out.println(app.call("yx_appmetrica", "addCount", App.fromJson("{\"name\": \"Clicks\", \"value\": 7, \"count\": 3}")));
            java.lang.reflect.Field f = com.yandex.pulse.PulseService.class.getDeclaredField("foreground"); f.setAccessible(true);
            System.out.println("FG " + f.get(null));
            System.out.println("LOOPER " + org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());
            app.run(20000);
            System.out.println("LOOPER " + org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime() + " now " + android.os.SystemClock.uptimeMillis());
            System.out.println(app.call("yx_appmetrica", "reportEvent", App.fromJson("{\"message\": \"hi\"}")));
            System.out.println(app.call("yx_appmetrica", "addCount", App.fromJson("{\"name\": \"Clicks\", \"value\": 9, \"count\": 1}")));
            app.run(20000);
            System.out.println("REPORTS " + collector.reports().size());
        }
    }
}
