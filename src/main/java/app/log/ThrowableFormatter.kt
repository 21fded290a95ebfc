/*
 * Turns a throwable into stack-trace text that keeps only the first throwables of its cause chain
 * and the root cause. formatThrowable prints a chosen number of throwables from the top, with a
 * few frames each, and counts the causes skipped before the root. It then appends the root's full
 * trace, writing every line through a writer that cuts lines over 250 characters.
 */
package app.log

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.Locale

object ThrowableFormatter {

    @JvmStatic
    @Throws(IOException::class)
    fun stackTraceToString(throwable: Throwable): String {
        // With depth 1 and 4 frames, for A caused by B caused by C, A is printed with up to 4
        // frames, B is counted as one omitted cause, and C is printed in full.
        return stackTraceToStringWithDepth(throwable, 1)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun stackTraceToStringWithDepth(throwable: Throwable, maxDepth: Int): String {
        return formatThrowable(throwable, maxDepth, 4)
    }

    /**
     * Formats a throwable's stack trace similar to [Throwable.printStackTrace]
     * except the full cause chain is not traversed. Instead the root cause(s) are preferred.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun formatThrowable(throwable: Throwable, numCausesToPrint: Int, numFrames: Int): String {
        var current: Throwable? = throwable
        // -1 skips the cause logic and prints the whole chain, still line-truncated.
        if (numCausesToPrint == -1) {
            return printStackTraceToString(throwable)
        }
        val stringWriter = StringWriter()
        val pw = TruncatingPrintWriter(stringWriter)
        // Number of causes below the given throwable
        var depth = -1
        var traverse: Throwable? = throwable
        while (traverse != null) {
            depth++
            traverse = traverse.cause
        }

        var toTraverse = numCausesToPrint

        // Capping at the number of causes below throwable leaves the root for the final full
        // print; a throwable with no cause skips this loop entirely.
        if (depth < toTraverse) {
            toTraverse = depth
        }

        while (current != null && toTraverse > 0) {
            pw.println(current.toString())
            val stackTrace = current.stackTrace
            val traces = stackTrace.size.coerceAtMost(numFrames)
            for (i in 0 until traces) {
                pw.println("\tat " + stackTrace[i])
            }
            current = current.cause
            toTraverse--
            pw.print("Caused by: ")
        }

        //Count remaining causes if they exist, and print how many intermediate causes are
        // omitted
        var totalOmittedCauses = 0
        // Walks to the root, counting each cause skipped between the last printed throwable and
        // the root.
        while (current?.cause != null) {
            current = current.cause
            totalOmittedCauses ++
        }

        if (totalOmittedCauses != 0) {
            val format = "... %d intermediate causes were omitted."
            pw.println(format.format(Locale.US, totalOmittedCauses))
        }

        //If current is not null here, it's the root throwable that we want to print
        current?.let {
            Logger.log("Expected null cause", null, it.cause)
            // The root is throwable itself only when throwable has no cause, and then no prefix is
            // written.
            if (throwable !== it) {
                pw.print("Caused by: ")
            }
            it.printStackTrace(pw)
        }
        val stackTraceString = stringWriter.toString()
        pw.close()
        return stackTraceString
    }

    @JvmStatic
    fun printStackTraceToString(throwable: Throwable): String {
        val stringWriter = StringWriter()
        throwable.printStackTrace(TruncatingPrintWriter(stringWriter))
        return stringWriter.toString()
    }

    private class TruncatingPrintWriter(out: Writer) : PrintWriter(out) {

        /**
         * Long char arrays are turned into a String so that the String overload applies the
         * 250-character cut.
         */
        override fun println(x: CharArray) {
            if (x.size > MAX_LINE_LENGTH) {
                println(String(x))
            } else {
                super.println(x)
            }
        }

        /**
         * Lines over 250 characters keep their first 250 characters and gain a cut marker.
         */
        override fun println(x: String?) {
            if (x != null && x.length > MAX_LINE_LENGTH) {
                super.println(x.substring(0, MAX_LINE_LENGTH) + "...(cut)")
            } else {
                super.println(x)
            }
        }

        override fun println(x: Any?) {
            println(x.toString())
        }

        companion object {
            private const val MAX_LINE_LENGTH = 250
        }
    }
}
