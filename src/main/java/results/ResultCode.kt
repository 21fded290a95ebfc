/*
 * Maps raw activity result codes to Ok, Canceled or Other, keeping the raw value.
 */
package results

import android.app.Activity

/**
 * An activity result code: [value] is the raw code.
 */
sealed class ResultCode(val value: Int) {
    object Ok : ResultCode(Activity.RESULT_OK)
    object Canceled : ResultCode(Activity.RESULT_CANCELED)
    class Other(value: Int) : ResultCode(value)

    companion object {
        /**
         * For example, -1 gives Ok and 0 gives Canceled, while 5 gives a new Other on each call,
         * compared by identity.
         */
        fun from(value: Int): ResultCode = when (value) {
            Activity.RESULT_OK -> Ok
            Activity.RESULT_CANCELED -> Canceled
            else -> Other(value)
        }
    }
}
