/*
 * Clears FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM from the dialog's window; a dialog without a
 * window is left untouched.
 */
package com.yandex.passport.internal.flags.experiments

import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

private fun clearWindowFlags(dialog: AlertDialog) {
    dialog.window?.clearFlags(
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
}
