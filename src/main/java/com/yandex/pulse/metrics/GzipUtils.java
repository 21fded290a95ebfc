/*
 * Gzip-compresses a byte array in memory and returns null if writing fails; closeQuietly closes a
 * stream while ignoring null and close errors.
 */
package com.yandex.pulse.metrics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

class GzipUtils {
    static byte[] gzip(byte[] input) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = null;
        try {
            gzipStream = new GZIPOutputStream(result);
            gzipStream.write(input);
        } catch (IOException err) {
            return null;
        } finally {
            // Closing finishes the gzip stream and writes its trailer into result before
            // toByteArray reads it.
            closeQuietly(gzipStream);
        }
        return result.toByteArray();
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // swallow
        }
    }
}
