package com.yandex.pulse.metrics;

/**
 * Uploads one log at a time and reports the HTTP status, or -1 on failure, to its callback.
 */
public interface MetricaClient {

    interface Callback {
        void onUploadComplete(int responseCode);
    }

    void startUpload(byte[] content, String sessionId);
}
