/*
 * Represents the outcome of an authentication screen and rebuilds it from an Android activity
 * result. The companion reads the result code and picks a parser. Each parser checks the required
 * Bundle keys before reading them, and a missing key becomes FailedWithException instead of a
 * crash. fromResult and isValidResult unwrap an IntentResult into the same code and Intent pair.
 * The keys and codes match those written by toActivityResult, so both sides must change together.
 */
package com.yandex.passport.api

import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.account.AuthAccount
import results.IntentResult

sealed interface AuthResult {

    object Cancelled: AuthResult
    object Dismissed: AuthResult
    /**
     * Equality delegates to the throwable. Throwable keeps identity equals unless a subclass
     * overrides it, so two instances usually match only when they hold the same throwable object.
     */
    class FailedWithException(val throwable: Throwable): AuthResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailedWithException) return false

            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "FailedWithException(throwable=$throwable)"
        }


    }
    /**
     * equals, hashCode and toString are written out by hand and cover all six properties, so a new
     * property must be added to each of them.
     */
    class LoggedIn constructor(
        val uid: Uid,
        val passportAccount: PassportExtras,
        val loginAction: ScenarioType,
        val additionalActionResponse: AdditionalActionResponse?,
        val paymentAuthArguments: PaymentAuthArguments? = null,
        val phoneNumber: String? = null
    ): AuthResult {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoggedIn) return false

            if (uid != other.uid) return false
            if (passportAccount != other.passportAccount) return false
            if (loginAction != other.loginAction) return false
            if (additionalActionResponse != other.additionalActionResponse) return false
            if (paymentAuthArguments != other.paymentAuthArguments) return false
            if (phoneNumber != other.phoneNumber) return false
            return true
        }

        /**
         * Uses the 31-multiplier hash over the same fields that equals compares. Null fields add
         * 0, so equal objects hash alike.
         */
        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + passportAccount.hashCode()
            result = 31 * result + loginAction.hashCode()
            result = 31 * result + (additionalActionResponse?.hashCode() ?: 0)
            result = 31 * result + (paymentAuthArguments?.hashCode() ?: 0)
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LoggedIn(uid=$uid, passportAccount=$passportAccount, loginAction=$loginAction, additionalActionResponse=$additionalActionResponse, paymentAuthArguments=$paymentAuthArguments, phoneNumber=$phoneNumber)"
        }

    }
    data class OpenUrl constructor(
        val url: String,
        val purpose: String
    ): AuthResult

    companion object AuthResultParser {
        /**
         * Returns a label for the first required piece that is absent, or null when the bundle can
         * be parsed. The checks run in order, so a null bundle reports Bundle is empty before any
         * key is looked at. Example: a bundle with environment and uid but no login action yields
         * Login Action.
         */
        private fun findMissingField(data: Bundle?): String? {
            return when {
                data == null -> "Bundle is empty"
                !data.containsKey("passport-login-result-environment") -> "Environment"
                !data.containsKey("passport-login-result-uid") -> "Uid"
                !data.containsKey("passport-login-action") -> "Login Action"
                !AuthAccount.isValid(data) -> "Account data"
                else -> null
            }
        }

        /**
         * Takes the Serializable stored under exception in the Intent extras. A missing Intent, a
         * missing key or a non-Throwable value all become an IllegalArgumentException inside
         * FailedWithException.
         */
        private fun parseThrowable(data: Intent?): AuthResult {
            return FailedWithException(
                (data?.extras?.getSerializable("exception") as? Throwable)
                    ?: IllegalArgumentException("Throwable is missing in data")
            )
        }

        /**
         * Validation runs first, so the reads below never touch an absent required key.
         */
        private fun parseLoggedIn(data: Intent?): AuthResult {
            val dataBundle = data?.extras
            findMissingField(dataBundle)?.let {
                return FailedWithException(
                    IllegalStateException("Internal error: Required response data is missing: $it")
                )
            }
            // dataBundle is non-null here because findMissingField already reported a null bundle
            // and returned, so the throw after this block is not reached.
            dataBundle?.let { bundle ->
                val environmentInteger = bundle.getInt("passport-login-result-environment")
                val uidValue = bundle.getLong("passport-login-result-uid")
                val loginActionInt = bundle.getInt("passport-login-action")
                val additionalAction = bundle.getString("passport-login-additional-action")
                // The stored int is turned into an internal Environment, which the internal Uid on
                // the next line needs.
                val environment = com.yandex.passport.internal.Environment.from(environmentInteger)
                val uid: Uid = com.yandex.passport.internal.entities.Uid(environment, uidValue)
                val account = AuthAccount.fromBundle(bundle)
                // The stored int is the enum ordinal written by loggedInToBundle. An ordinal
                // outside the enum's range throws ArrayIndexOutOfBoundsException, which is not
                // caught here. Reordering ScenarioType entries changes what already stored
                // ordinals mean.
                val action = ScenarioType.values()[loginActionInt]
                val response = additionalAction?.let { AdditionalActionResponse(it) }

                // Payment arguments are optional and are null when the key is absent.
                val paymentAuthArguments =
                    if (bundle.containsKey("payment-arguments"))
                        bundle.getParcelable<PaymentAuthArguments>("payment-arguments")
                    else null
                // Phone number is optional, and getString gives null when the key is absent.
                val phoneNumber = bundle.getString("phone-number")
                return LoggedIn(uid, account, action, response, paymentAuthArguments, phoneNumber)
            }
            throw IllegalStateException("Internal error")
        }

        /**
         * Both string keys are checked for presence first, and a missing key is reported as
         * FailedWithException. A key that is present but holds null or a non-string value still
         * throws IllegalStateException from the elvis below.
         */
        private fun parseOpenUrl(data: Intent?): AuthResult {
            val dataBundle = data?.extras

            when {
                dataBundle == null -> "Bundle is empty"
                !dataBundle.containsKey("passport-result-url") -> "Environment"
                !dataBundle.containsKey("passport-result-purpose") -> "Uid"
                else -> null
            }?.let {
                return FailedWithException(
                    IllegalStateException("Internal error: Required response data is missing: $it")
                )
            }

            dataBundle?.let { bundle ->
                val url = bundle.getString("passport-result-url")
                    ?: throw java.lang.IllegalStateException("can't get required string passport-result-url")
                val purpose = bundle.getString("passport-result-purpose")
                    ?: throw java.lang.IllegalStateException("can't get required string passport-result-purpose")
                return OpenUrl(url, purpose)
            }
            throw IllegalStateException("Internal error")
        }

        // -1 logged in, 0 cancelled, 6 dismissed, 13 failed, 42 open url
        fun fromResultCode(resultCode: Int, data: Intent?): AuthResult {
            // Any code that is not listed becomes FailedWithException carrying that code. For
            // example, 5 gives Unknown resultCode=5.
            return when (resultCode) {
                -1 -> parseLoggedIn(data)
                13 -> parseThrowable(data)
                0 -> Cancelled
                6 -> Dismissed
                42 -> parseOpenUrl(data)
                else -> FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
            }
        }

        /**
         * Checks a result without building it. Code -1 needs findMissingField to pass, 0 and 6
         * need no data, and 13 needs an exception extra. Every other code, 42 included, returns
         * false.
         */
        fun isValidResultCode(resultCode: Int, data: Intent?): Boolean {
            return when (resultCode) {
                -1 -> findMissingField(data?.extras) == null
                0, 6 -> true
                13 -> data != null && data.hasExtra("exception")
                else -> false
            }
        }

        /**
         * Passes IntentResult's code value and Intent to fromResultCode.
         */
        fun fromResult(result: IntentResult) =
            fromResultCode(result.code.value, result.data)

        /**
         * Unwraps the IntentResult the same way for isValidResultCode.
         */
        fun isValidResult(result: IntentResult) =
            isValidResultCode(result.code.value, result.data)
    }
}
