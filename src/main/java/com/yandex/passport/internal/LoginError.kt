/*
 * Wraps a login error message and stores it in a Bundle under the passport-login-error-text key.
 */
package com.yandex.passport.internal

import android.os.Bundle

data class LoginError(val errorText: String) {

    fun toBundle(): Bundle = Bundle().apply {
        putString("passport-login-error-text", errorText)
    }

    companion object {
        fun create(errorText: String): LoginError {
            return LoginError(errorText)
        }
    }
}
