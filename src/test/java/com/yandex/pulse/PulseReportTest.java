/*
 * Runs a metrics manager against a ReportCollector started for the test. It checks that samples
 * added to a histogram arrive in an uploaded report under the prefixed name. Main looper time is
 * moved forward to reach the report, and then the test waits in real time for the upload made on
 * the executor's threads.
 */
package com.yandex.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.histogram.Histograms;
import collector.ReportCollector;
import com.yandex.pulse.metrics.Histogram;
import com.yandex.pulse.metrics.PulseMetricsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PulseReportTest {

    @Test
    public void histogramSamplesReachTheCollectorInAReport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ExecutorService executor = Executors.newCachedThreadPool();
        try (ReportCollector collector = ReportCollector.start()) {
            PulseMetricsManager manager = new PulseMetricsManager(context, executor,
                    new DefaultMetricsLogUploaderClient(executor, collector.url()));
            // The prefix Test is put in front of histogram names in the report, giving
            // Test.Report.Samples.
            manager.registerApp(ComponentParams.builder().setHistogramPrefix("Test").setPackageName(context).build());
            // Both calls reach one histogram, so the report holds two samples.
            Histograms.getLinearHistogram("Report.Samples", 10).addSample(3);
            Histograms.getLinearHistogram("Report.Samples", 10).addSample(4);

            // In the foreground the first report is built after 15 s and sent 3 s later.
            manager.start(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
            // Polls for up to 10 s in 10 ms sleeps, since the upload runs on executor threads and
            // not on the main looper.
            for (int waited = 0; collector.reports().isEmpty() && waited < 10_000; waited += 10) {
                Thread.sleep(10);
            }

            Histogram histogram = collector.reports().get(0).histogram("Test.Report.Samples");
            assertEquals(2, ReportCollector.Report.sampleCount(histogram));
            // The histogram's duration field carries the sum of the samples, 3 + 4 = 7.
            assertEquals(7L, (long) histogram.duration);
        } finally {
            // The try-with-resources closes the collector, and the executor is shut down here even
            // if an assert fails.
            executor.shutdown();
        }
    }
}
