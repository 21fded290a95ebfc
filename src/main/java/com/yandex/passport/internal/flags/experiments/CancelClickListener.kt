/*
 * Dialog button listener that cancels the clicked dialog; the cast to AlertDialog throws if it is
 * null or another type.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        (di as AlertDialog).cancel()
    }
}
