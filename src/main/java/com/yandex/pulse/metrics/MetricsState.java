package com.yandex.pulse.metrics;

import android.util.AtomicFile;

import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The persisted metrics state, read once from a file in the given directory. save() writes it on
 * the executor; flush() writes what is still unwritten right away.
 */
class MetricsState {
    private static final String FILE_NAME = "pulse_metrics_state";

    private final AtomicFile file;
    private final Executor executor;
    private final MetricsReport state;
    private final AtomicReference<byte[]> unwritten = new AtomicReference<>();

    MetricsState(File directory, Executor executor) {
        this.file = new AtomicFile(new File(directory, FILE_NAME));
        this.executor = new SerialExecutor(executor);
        this.state = load();
    }

    private MetricsReport load() {
        try {
            return MetricsReport.parse(file.readFully());
        } catch (IOException e) {
            // No file yet, or a damaged one: start from an empty state.
            return new MetricsReport();
        }
    }

    MetricsReport getState() {
        return state;
    }

    /**
     * Takes the bytes now, so later changes wait for their own save.
     */
    void save() {
        unwritten.set(MessageNano.toByteArray(state));
        executor.execute(this::flush);
    }

    void flush() {
        synchronized (file) {
            final byte[] data = unwritten.getAndSet(null);
            if (data != null) {
                write(data);
            }
        }
    }

    private void write(byte[] data) {
        FileOutputStream stream = null;
        try {
            stream = file.startWrite();
            stream.write(data);
            file.finishWrite(stream);
        } catch (IOException e) {
            file.failWrite(stream);
        }
    }
}
