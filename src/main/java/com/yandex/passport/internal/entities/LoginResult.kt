/*
 * Carries the outcome of a login (the account uid, the scenario type and an optional
 * additional-action response) and moves it through an Android Bundle. toBundle splits the uid into
 * an environment integer and a long value, and stores the scenario as its ordinal.
 * fromBundleOrNull reverses this, returning null when the environment or uid key is absent.
 * fromBundle turns that null into an exception and singles out an old url-style result. The
 * private constructor means instances come only from create or from a bundle.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.PassportExtras
import com.yandex.passport.api.PaymentAuthArguments
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.api.UidHolder
import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.api.exception.UnsupportedActionException
import com.yandex.passport.internal.Environment

data class LoginResult private constructor(
    override val uid: Uid,
    val loginAction: ScenarioType,
    val additionalActionResponse: AdditionalActionResponse? = null,
) : UidHolder {
    fun toAuthorizationResult(
        passportAccount: PassportExtras,
        paymentAuthArguments: PaymentAuthArguments?,
    ): AuthResult.LoggedIn =
        AuthResult.LoggedIn(
            uid = uid,
            passportAccount = passportAccount,
            loginAction = loginAction,
            additionalActionResponse = additionalActionResponse,
            paymentAuthArguments = paymentAuthArguments,
        )

    /**
     * A null additionalActionResponse is stored under its key as null, which getString later reads
     * back as null.
     */
    fun toBundle(): Bundle = bundleOf(
        BUNDLE_KEY_ENVIRONMENT to uid.environment.integer,
        BUNDLE_KEY_UID to uid.value,
        BUNDLE_KEY_LOGIN_ACTION to loginAction.ordinal,
        BUNDLE_KEY_ADDITIONAL_ACTION to additionalActionResponse?.value,
    )

    companion object {
        private const val BUNDLE_KEY_ENVIRONMENT = "passport-login-result-environment"
        private const val BUNDLE_KEY_UID = "passport-login-result-uid"
        private const val BUNDLE_KEY_LOGIN_ACTION = "passport-login-action"
        private const val BUNDLE_KEY_ADDITIONAL_ACTION = "passport-login-additional-action"

        fun fromBundleOrNull(bundle: Bundle?): LoginResult? {
            if (bundle != null
                && bundle.containsKey(BUNDLE_KEY_ENVIRONMENT)
                && bundle.containsKey(BUNDLE_KEY_UID)
            ) {
                val uid = Uid.create(
                    environment = Environment.from(bundle.getInt(BUNDLE_KEY_ENVIRONMENT)),
                    value = bundle.getLong(BUNDLE_KEY_UID)
                )
                // Decoding by ordinal requires ScenarioType to keep the same order when written
                // and read; a missing action key makes getInt return 0, selecting the first value.
                val action = ScenarioType.values()[bundle.getInt(BUNDLE_KEY_LOGIN_ACTION)]
                val additionalActionResponse =
                    bundle.getString(BUNDLE_KEY_ADDITIONAL_ACTION)?.let {
                        AdditionalActionResponse(it)
                    }
                return LoginResult(
                    uid = uid,
                    loginAction = action,
                    additionalActionResponse = additionalActionResponse,
                )
            }
            return null
        }

        fun fromBundle(bundle: Bundle?): LoginResult {
            return fromBundleOrNull(bundle) ?: throwParsingError(bundle)
        }

        // A bundle holding an old-style url result is reported as unsupported.
        private fun throwParsingError(bundle: Bundle?): Nothing {
            // Both the url and purpose keys must be present for the bundle to count as an old
            // result; otherwise a generic parsing error is thrown.
            val isOldResult = bundle != null
                    && bundle.containsKey("passport-result-url")
                    && bundle.containsKey("passport-result-purpose")
            if (isOldResult) {
                throw UnsupportedActionException("PassportAuthorizationResult.OpenUrl")
            }
            throw PassportRuntimeException("Error parsing LoginResult")
        }

        // Results built here carry no additional action response; only fromBundleOrNull can
        // restore one.
        fun create(
            uid: Uid,
            loginAction: ScenarioType
        ): LoginResult {
            return LoginResult(
                uid = uid,
                loginAction = loginAction
            )
        }
    }
}
