/*
 * Creates metrics log uploaders that POST an already-encoded byte payload over HttpURLConnection
 * and report the HTTP status back through a SafeHandler. startUpload queues the network work on a
 * SerialExecutor shared by the uploaders. upload returns the status or -1, and uploadAndNotify
 * posts that number as a message whose handling clears the in-progress flag and calls the caller's
 * callback.
 */
package com.yandex.pulse;

import android.os.Build;
import android.os.Message;

import androidx.annotation.Keep;

import com.yandex.pulse.metrics.MetricaClient;
import com.yandex.pulse.metrics.MetricaClientFactory;
import com.yandex.pulse.metrics.SerialExecutor;
import com.yandex.pulse.utils.SafeHandler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executor;

class DefaultMetricsLogUploaderClient implements MetricaClientFactory {

    private final Executor executor;

    private final String url;

    DefaultMetricsLogUploaderClient(Executor executor, String url) {
        // One wrapper around the supplied executor is made here and passed to each LogUploader, so
        // all uploaders from this client submit work to the same SerialExecutor.
        this.executor = new SerialExecutor(executor);
        this.url = url;
    }

    @Override
    public MetricaClient createUploader(String url, String contentType, String sessionHeaderName, MetricaClient.Callback callback) {
        // The uploader posts to the url given here; the url held by this client is only what
        // getUrl reports.
        return new LogUploader(executor, url, contentType, sessionHeaderName, callback);
    }

    @Override
    public String getUrl() {
        return url;
    }

    private static final class LogUploader implements MetricaClient {

        private final String url;

        private final String contentType;

        private final String sessionHeaderName;

        /**
         * Built once per uploader from fixed text plus the device model and Android release,
         * giving com.yandex.pulse/2.3.0 followed by the model and release in parentheses;
         * Locale.US keeps the formatting independent of the device locale.
         */
        private final String userAgent = buildUserAgent();

        private boolean inProgress;

        private final Executor executor;

        private final SafeHandler handler;

        private final MetricaClient.Callback callback;

        /**
         * Stored in a field and marked Keep so the callback object lives as long as the uploader
         * and survives code shrinking; the handler is built from it.
         */
        @Keep
        private final SafeHandler.Callback mHandlerCallback = this::onMessage;

        LogUploader(Executor executor,
                    String url,
                    String contentType,
                    String sessionHeaderName,
                    MetricaClient.Callback callback) {
            handler = new SafeHandler(mHandlerCallback);
            this.executor = executor;
            this.url = url;
            this.contentType = contentType;
            this.sessionHeaderName = sessionHeaderName;
            this.callback = callback;
        }

        /**
         * Runs when the handler delivers the message from uploadAndNotify; arg1 carries the status
         * code or -1.
         */
        private void onMessage(Message msg) {
            inProgress = false;
            callback.onUploadComplete(msg.arg1);
        }

        private int upload(byte[] content, String sessionId) {
            HttpURLConnection connection = null;
            try {
                // The code to initialize the connection usually generates no
                // actual traffic.
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                // The header only declares gzip; this method does not compress, so content must
                // already be gzip-encoded.
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setRequestProperty(sessionHeaderName, sessionId);
                // Fixed-length mode requires exactly content.length bytes to be written, which the
                // single write below does.
                connection.setFixedLengthStreamingMode(content.length);
                connection.setDoOutput(true);

                // First real outgoing communication will be during the connection to getOutputStream.
                OutputStream outputStream = connection.getOutputStream();
                try {
                    outputStream.write(content);
                } finally {
                    outputStream.close();
                }

                // This will block until a response is received.
                int responseCode = connection.getResponseCode();
                return responseCode;
            } catch (Throwable t) {
                return -1;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void uploadAndNotify(byte[] content, String sessionId) {
            int responseCode = upload(content, sessionId);
            handler.obtainMessage(0, responseCode, 0).sendToTarget();
        }

        @Override
        public void startUpload(final byte[] content, final String sessionId) {
            inProgress = true;
            executor.execute(() -> runUpload(content, sessionId));
        }

        private static String buildUserAgent() {
            return String.format(Locale.US, "com.yandex.pulse/%s (%s; Android %s)",
                    "2.3.0", Build.MODEL, Build.VERSION.RELEASE);
        }

        private void runUpload(final byte[] content, final String sessionId) {
            uploadAndNotify(content, sessionId);
        }
    }
}
