/*
 * Holds the current session builder. flush finishes it, serializes it, hands any non-empty bytes
 * and its sample bucket to the queue, and then drops it. setSession must be called before each
 * flush, because flush reads the session without a null check.
 */
package com.yandex.pulse.metrics;

class SessionFlusher {
    private MetricsSessionBuilder session;

    void flush(ReportBuffers queue) {
        session.finish();

        byte[] data = session.toBytes();
        if (data != null && data.length > 0) {
            queue.restoreBuffer(data, session.getSampleBucket());
        }

        session = null;
    }

    void setSession(MetricsSessionBuilder session) {
        this.session = session;
    }

    MetricsSessionBuilder getSession() {
        return session;
    }
}
