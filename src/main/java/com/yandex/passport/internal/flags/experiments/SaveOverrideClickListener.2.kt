/*
 * Dialog button handler that reads the number typed into the dialog, stores the flag's serialized
 * form of it as the override, dismisses the dialog and refreshes the activity.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue

internal class SaveOverrideClickListener(
  private val activity: ExperimentsInternalTestActivity,
  private val flag: FlagWithValue,
) : DialogInterface.OnClickListener {
  override fun onClick(
    dialogInterface: DialogInterface?,
    which: Int,
  ) {
    val input = (dialogInterface as AlertDialog).findViewById<TextInputEditText?>(R.id.numeric_value)
    // Empty or non-integer text, or a missing field, gives null here; e.g. "12" gives 12, while
    // "1.5" gives null.
    val value = input?.text.toString().toIntOrNull()
    val overrides = activity.experimentsOverrides
    val experimentFlag = flag.flag
    overrides.putOverride((experimentFlag as IntFlag).key, experimentFlag.serialize(value))
    dialogInterface.dismiss()
    activity.refresh()
  }
}
