package result

/**
 * The outcome of a command: a value of type V, or an error of type E.
 */
sealed class Result<out V, out E> {
    data class Success<out V>(val value: V) : Result<V, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()
}
