/*
 * Copies labeled plain text to the system clipboard, doing nothing when no ClipboardManager was
 * supplied.
 */
package com.yandex.passport.internal.clipboard

import android.content.ClipData
import android.content.ClipboardManager

internal class SystemClipboard(
    private val clipboardManager: ClipboardManager?
) : Clipboard {

    override fun copyText(label: String, text: String) {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
