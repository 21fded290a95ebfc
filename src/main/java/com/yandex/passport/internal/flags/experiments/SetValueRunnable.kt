/*
 * Fills the dialog's numeric field with the flag's current value as an integer, and does nothing
 * when the field isn't found.
 */
package com.yandex.passport.internal.flags.experiments

import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue

internal class SetValueRunnable(
  private val dialog: AlertDialog,
  private val flag: FlagWithValue,
) : Runnable {
  override fun run() {
    val input = dialog.findViewById<TextInputEditText?>(R.id.numeric_value) ?: return
    // toInt drops any fraction, e.g. 2.9 is shown as 2.
    input.setText((flag.value as Number).toInt().toString())
  }
}
