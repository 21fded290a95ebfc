/*
 * Converts an AuthResult2 into an ActivityResult using the same codes fromResult reads: RESULT_OK,
 * RESULT_CANCELED, 6 and 13.
 */
package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.createActivityResult

public fun AuthResult2.toActivityResult(): ActivityResult {
    return when (this) {
        // Success passes an empty Bundle, while Cancelled and Interrupted pass only a code.
        AuthResult2.Success -> createActivityResult(
            resultCode = Activity.RESULT_OK,
            data = Bundle(),
        )
        AuthResult2.Cancelled -> createActivityResult(
            resultCode = Activity.RESULT_CANCELED,
        )
        AuthResult2.Interrupted -> createActivityResult(
            resultCode = 6,
        )
        is AuthResult2.Failure -> createActivityResult(
            resultCode = 13,
            data = toFailureBundle(),
        )
    }
}

/**
 * Puts the throwable under "exception", the key extractThrowable reads; bundleOf stores it as a
 * Serializable.
 */
public fun AuthResult2.Failure.toFailureBundle(): Bundle {
    return bundleOf("exception" to throwable)
}
