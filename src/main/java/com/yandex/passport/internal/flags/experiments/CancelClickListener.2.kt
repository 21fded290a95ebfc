/*
 * Dialog button handler that cancels the AlertDialog it was clicked in; any other DialogInterface
 * type makes the cast throw.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class CancelClickListener : DialogInterface.OnClickListener {
  override fun onClick(
    dialogInterface: DialogInterface?,
    which: Int,
  ) {
    (dialogInterface as AlertDialog).cancel()
  }
}
