/*
 * Immutable value holding a change-password URL, a return URI and an environment.
 */
package com.yandex.passport.internal.ui.suspicious

import android.net.Uri
import com.yandex.passport.internal.Environment

data class ChangePasswordData(
    val url: String,
    val returnUrl: Uri,
    val environment: Environment
)
