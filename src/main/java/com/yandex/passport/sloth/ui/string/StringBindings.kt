package com.yandex.passport.sloth.ui.string

import android.widget.TextView
import t2.a_2

/**
 * value is a string resource id, so setText looks up the text in resources.
 */
fun TextView.textString(value: Int) {
    setText(value)
}

fun a_2.messageString(value: Int) {
    i(value)
}

fun a_2.titleString(value: Int) {
    k(value)
}
