/*
 * Turns each AuthResult back into an activity result: a result code plus a Bundle under the same
 * keys that AuthResultParser reads. The when is used as an expression over a sealed interface, so
 * a new subtype fails compilation here until it is mapped.
 */
package com.yandex.passport.api

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.common.util.merge
import com.yandex.passport.internal.account.AuthAccount

fun AuthResult.toActivityResult() =
    when (this) {
        is AuthResult.LoggedIn -> createActivityResult(-1, this.loggedInToBundle())
        AuthResult.Cancelled -> createActivityResult(0)
        AuthResult.Dismissed -> createActivityResult(6)
        is AuthResult.FailedWithException -> createActivityResult(13, failureToBundle())
        is AuthResult.OpenUrl -> createActivityResult(42, this.openUrlToBundle())
    }


fun AuthResult.FailedWithException.failureToBundle(): Bundle = bundleOf("exception" to throwable)

/**
 * Writes the uid as environment id plus raw value and the scenario as its ordinal. parseLoggedIn
 * reads these back through Environment.from and ScenarioType.values(). Account fields are added
 * only when passportAccount is an AuthAccount; otherwise null is passed to merge.
 */
fun AuthResult.LoggedIn.loggedInToBundle(): Bundle {
    val authAccountBundle = bundleOf(
        "passport-login-result-environment" to uid.environment.id,
        "passport-login-result-uid" to uid.value,
        "passport-login-action" to loginAction.ordinal,
        "passport-login-additional-action" to additionalActionResponse?.value,
        "phone-number" to phoneNumber
    )
    val accountBundle = (passportAccount as? AuthAccount)?.toBundle()
    return authAccountBundle.merge(accountBundle)
}


fun AuthResult.OpenUrl.openUrlToBundle(): Bundle =
    bundleOf(
        "passport-result-url" to url,
        "passport-result-purpose" to purpose
    )
