package activity.contract

import android.content.Context
import android.content.Intent

/**
 * Contract that turns an input into an [Intent] to launch and turns the returned
 * result into an output value.
 *
 * @param I type of the input required to launch
 * @param O type of the output returned after processing the input
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent to launch for the given [input].
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result code and the returned [intent] to an output value.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that is available without launching anything,
     * or null if the intent from [createIntent] has to be launched.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * Wraps the value so that a null output can still be returned as a result, distinct from the
     * null that means the intent must be launched.
     */
    class SynchronousResult<T>(val value: T)
}
