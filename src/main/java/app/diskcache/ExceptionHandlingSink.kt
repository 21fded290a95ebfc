package app.diskcache

import hf.c_2
import hf.f0_2
import hf.k_2
import java.io.IOException

internal class ExceptionHandlingSink(
    delegate: f0_2,
    private val onException: (IOException) -> Unit
) : k_2(delegate) {

    /** Set after the first failure; later writes are then discarded. */
    private var failed: Boolean = false

    override fun Q(source: c_2, byteCount: Long) {
        // Once a failure is recorded, incoming bytes are skipped instead of passed on, so the
        // caller can keep going without a second error.
        if (failed) {
            source.skip(byteCount)
            return
        }

        try {
            super.Q(source, byteCount)
        } catch (e: IOException) {
            // Errors go to onException instead of being thrown; the flag stops later Q calls from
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
