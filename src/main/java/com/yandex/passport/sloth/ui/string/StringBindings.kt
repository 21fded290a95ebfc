/*
 * Extension helpers that set a TextView's text, or a dialog's message or title, from an Android
 * string resource id.
 */
package com.yandex.passport.sloth.ui.string

import android.widget.TextView
import androidx.appcompat.app.AlertDialog

fun TextView.textString(value: Int) {
    setText(value)
}

fun AlertDialog.Builder.messageString(value: Int) {
    setMessage(value)
}

fun AlertDialog.Builder.titleString(value: Int) {
    setTitle(value)
}
