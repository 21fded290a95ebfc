/*
 * Stands in for the pulse metrics report server: an HTTP server on the loopback address that takes
 * the gzipped reports the app posts, keeps each one decoded, prints a line per histogram and
 * answers 200, or 400 for a body that is not a readable report.
 */
package collector;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yandex.pulse.metrics.Histogram;
import com.yandex.pulse.metrics.PulseMetricsEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class ReportCollector implements Closeable {
    private static final String PATH = "/report";

    private final HttpServer server;
    private final List<Report> reports = new ArrayList<>();

    private ReportCollector(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of the loopback address. */
    public static ReportCollector start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ReportCollector collector = new ReportCollector(server);
        server.createContext(PATH, collector::handle);
        server.start();
        return collector;
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + PATH;
    }

    /** The reports received so far, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        try (InputStream body = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else {
                byte[] data = read(new GZIPInputStream(body));
                Report report = new Report(exchange.getRequestHeaders().getFirst("X-Pulse-Session-Id"),
                        MessageNano.mergeFrom(new PulseMetricsEnvelope(), data));
                synchronized (this) {
                    reports.add(report);
                }
                System.out.print(report);
                status = 200;
            }
        } catch (IOException e) {
            status = 400;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One received report. */
    public static final class Report {
        public final String sessionId;
        public final PulseMetricsEnvelope envelope;

        Report(String sessionId, PulseMetricsEnvelope envelope) {
            this.sessionId = sessionId;
            this.envelope = envelope;
        }

        /** The histogram of the app with this full name, or null. */
        public Histogram histogram(String name) {
            for (Histogram histogram : envelope.sessions) {
                if (name.equals(histogram.name)) {
                    return histogram;
                }
            }
            return null;
        }

        /** Samples in a histogram; a bucket without a count holds one. */
        public static long sampleCount(Histogram histogram) {
            long count = 0;
            for (Histogram.Bucket bucket : histogram.buckets) {
                count += bucket.count == null ? 1 : bucket.count;
            }
            return count;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder();
            for (Histogram histogram : envelope.sessions) {
                text.append("collector session ").append(sessionId).append(' ').append(histogram.name)
                        .append(" samples=").append(sampleCount(histogram))
                        .append(" sum=").append(histogram.duration == null ? 0 : histogram.duration)
                        .append('\n');
            }
            return text.toString();
        }
    }
}
