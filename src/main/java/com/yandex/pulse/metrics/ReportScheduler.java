package com.yandex.pulse.metrics;

import java.nio.charset.StandardCharsets;

/**
 * Uploads the stored logs one at a time while started. A log stays staged until the server
 * accepts it; failed uploads are retried after a growing delay.
 */
class ReportScheduler implements MetricaClient.Callback {
    private static final String CONTENT_TYPE = "application/x-protobuf";
    private static final String SESSION_HEADER = "X-Pulse-Session-Id";
    // Largest report kept for a retry after the queues are trimmed.
    private static final int MAX_LOG_SIZE = 100 * 1024;

    private final MetricaClientFactory clientFactory;
    private final ReportBuffers reportBuffers;
    private final BackoffScheduler scheduler;

    private MetricaClient client;
    private boolean running;
    private boolean uploading;

    ReportScheduler(MetricaClientFactory clientFactory, MetricsState metricsState) {
        this.clientFactory = clientFactory;
        this.reportBuffers = new ReportBuffers(metricsState, MAX_LOG_SIZE);
        this.scheduler = new BackoffScheduler(this::uploadNext);
    }

    void loadLogs() {
        reportBuffers.enable();
    }

    void initialize() {
        client = clientFactory.createUploader(clientFactory.getUrl(), CONTENT_TYPE, SESSION_HEADER, this);
        running = true;
        scheduler.scheduleInitial();
    }

    void start() {
        running = true;
        if (!uploading) {
            scheduler.scheduleRetry();
        }
    }

    void stop() {
        running = false;
        scheduler.cancel();
    }

    ReportBuffers getReportBuffers() {
        return reportBuffers;
    }

    private void uploadNext() {
        if (!running || uploading) {
            return;
        }
        if (!reportBuffers.hasData()) {
            if (!reportBuffers.hasPending()) {
                return;
            }
            reportBuffers.drain();
        }
        uploading = true;
        client.startUpload(reportBuffers.pollBytes(),
                new String(reportBuffers.drainBytes(), StandardCharsets.UTF_8));
    }

    /**
     * A 2xx answer drops the staged log and moves on to the next one after the short delay; any
     * other answer keeps it and backs off.
     */
    @Override
    public void onUploadComplete(int responseCode) {
        uploading = false;
        final boolean accepted = responseCode >= 200 && responseCode < 300;
        if (accepted) {
            reportBuffers.flush();
        }
        if (!running) {
            return;
        }
        if (!accepted) {
            scheduler.scheduleNext(false);
        } else if (reportBuffers.hasPending()) {
            scheduler.scheduleNext(true);
        }
    }
}
