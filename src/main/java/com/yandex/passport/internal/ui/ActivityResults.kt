/*
 * Extension functions that set an activity's result and then finish it. The result can be a bare
 * code with an empty intent, a throwable under the "exception" extra, or a copied ActivityResult,
 * which an AuthResult is first converted into.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.toActivityResult

fun Activity.finishWithCode(code: Int) {
    setResult(code, Intent())
    finish()
}

fun Activity.finishWithError(throwable: Throwable) {
    val data = Intent().apply {
        putExtra("exception", throwable)
    }
    // 13: result code that carries a throwable in the "exception" extra
    setResult(13, data)
    finish()
}

fun Activity.finishWithActivityResult(activityResult: ActivityResult) {
    setResult(activityResult.resultCode, activityResult.data)
    finish()
}

fun Activity.finishWithPassportResult(authResult: AuthResult) {
    finishWithActivityResult(authResult.toActivityResult())
}
