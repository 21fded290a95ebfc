/*
 * Maps an activity's result code and optional data intent to one of four outcomes: success,
 * cancellation, interruption, or failure with a throwable.
 */
package com.yandex.passport.api

import android.app.Activity
import android.content.Intent

/**
 * Result of an activity, parsed from its result code and data intent.
 */
public sealed interface AuthResult2 {
    companion object {
        /**
         * Codes other than RESULT_OK, RESULT_CANCELED, 6 and 13 also become Failure, e.g. 7 gives
         * IllegalStateException("Unknown resultCode=7").
         */
        public fun fromResult(resultCode: Int, data: Intent?): AuthResult2 {
            return when (resultCode) {
                Activity.RESULT_OK -> AuthResult2.Success
                Activity.RESULT_CANCELED -> AuthResult2.Cancelled
                6 -> AuthResult2.Interrupted
                13 -> extractThrowable(data)
                else -> AuthResult2.Failure(IllegalStateException("Unknown resultCode=$resultCode"))
            }
        }

        private fun extractThrowable(intent: Intent?): AuthResult2 {
            // A null intent, no extras, no "exception" key or a non-Throwable value falls back to
            // IllegalArgumentException, so code 13 always yields Failure.
            val throwable = intent?.getExtras()
                ?.getSerializable("exception") as? Throwable
                ?: IllegalArgumentException("Throwable is missing in data")
            return AuthResult2.Failure(throwable)
        }
    }

    public object Success : AuthResult2
    public object Cancelled : AuthResult2
    public object Interrupted : AuthResult2
    public class Failure(
        public val throwable: Throwable,
    ) : AuthResult2 {
        /**
         * Matches on the throwable's equals, which Throwable does not override, so usually only
         * the same instance matches.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (throwable != other.throwable) return false

            return true
        }

        public override fun hashCode(): Int {
            return throwable.hashCode()
        }

        public override fun toString(): String {
            return "FailedWithException(throwable=$throwable)"
        }
    }
}
