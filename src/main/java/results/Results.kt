/*
 * Shortcuts that build kotlin.Result values from a throwable or from a value.
 */
package results

fun <T> failure(throwable: Throwable): Result<T> = Result.failure(throwable)

fun <T> T.toResult(): Result<T> = Result.success(this)
