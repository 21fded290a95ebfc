/*
 * Both throw IllegalStateException, and the Nothing type lets callers use them as expressions.
 */
package diagnostics

fun fail(message: String): Nothing = throw IllegalStateException(message)

fun unreachable(): Nothing = throw IllegalStateException("Unreachable code reached")
