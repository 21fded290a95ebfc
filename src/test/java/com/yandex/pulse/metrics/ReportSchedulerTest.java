/*
 * Checks ReportScheduler's retry timing. An uploader that always answers 503 records the uptime of
 * each attempt, and after 54 s of looper time the gaps between attempts are compared. A restored
 * buffer gives the scheduler something to send, and it is still pending after the failures.
 */
package com.yandex.pulse.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportSchedulerTest {

    @Test
    public void failedUploadsAreRetriedAfterGrowingDelays() {
        List<Long> attempts = new ArrayList<>();
        // Each upload records the clock and fails at once with HTTP 503 through the callback.
        MetricaClientFactory failingServer = new MetricaClientFactory() {
            @Override
            public String getUrl() {
                return "unreachable";
            }

            @Override
            public MetricaClient createUploader(String url, String contentType, String sessionHeaderName,
                                                MetricaClient.Callback callback) {
                return (content, sessionId) -> {
                    attempts.add(SystemClock.uptimeMillis());
                    callback.onUploadComplete(503);
                };
            }
        };
        ReportScheduler scheduler = new ReportScheduler(failingServer,
                new MetricsState(RuntimeEnvironment.getApplication().getFilesDir(), Runnable::run));
        scheduler.loadLogs();
        scheduler.initialize();
        // Restores a buffer so that there is an upload pending.
        scheduler.getReportBuffers().restoreBuffer(new byte[] {8, 1}, 1);

        long start = SystemClock.uptimeMillis();
        scheduler.start();
        // The first gap is 3 s. After that, each gap is 1.1 times the one before: 15, 16.5, 18.15.
        // Together these sum to 52.65 s, inside the 54 s waited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(54));

        List<Long> delays = new ArrayList<>();
        // Turns absolute attempt times into gaps, each measured from the previous attempt or, for
        // the first one, from start.
        for (long attempt : attempts) {
            delays.add(attempt - start);
            start = attempt;
        }
        assertEquals(List.of(3_000L, 15_000L, 16_500L, 18_150L), delays);
        assertTrue(scheduler.getReportBuffers().hasPending());
    }
}
