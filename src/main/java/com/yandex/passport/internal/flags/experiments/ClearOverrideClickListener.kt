/*
 * Dialog button handler that clears a flag's override: it stores null under the flag's key,
 * dismisses the dialog, then asks the activity to refresh its list.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue

internal class ClearOverrideClickListener(
  private val activity: ExperimentsInternalTestActivity,
  private val flag: FlagWithValue,
) : DialogInterface.OnClickListener {
  override fun onClick(
    dialogInterface: DialogInterface?,
    which: Int,
  ) {
    val dialog = dialogInterface as AlertDialog
    val overrides = activity.experimentsOverrides
    val experimentFlag = flag.flag
    // Only IntFlag is handled; any other flag type makes this cast throw before the dialog is
    // dismissed.
    overrides.putOverride((experimentFlag as IntFlag).key, null)
    dialog.dismiss()
    activity.refresh()
  }
}
