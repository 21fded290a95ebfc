package app.diskcache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

internal class ExceptionHandlingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    /** Set after the first failure; later writes are then discarded. */
    private var failed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        // Once a failure is recorded, incoming bytes are skipped instead of passed on, so the
        // caller can keep going without a second error.
        if (failed) {
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // Errors go to onException instead of being thrown; the flag stops later write calls from
            // reaching the delegate.
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
