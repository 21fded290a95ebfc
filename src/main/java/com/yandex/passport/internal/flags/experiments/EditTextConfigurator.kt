/*
 * Prepares an edit box to lie hidden inside the frame: it starts GONE and gets frame layout params
 * that fill the frame.
 */
package com.yandex.passport.internal.flags.experiments

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import ui.wrappers.FrameLayoutView

internal class EditTextConfigurator(private val frame: FrameLayoutView) : Function1<EditText, Unit> {
  override fun invoke(editText: EditText) {
    configure(editText)
  }

  fun configure(editText: EditText) {
    editText.visibility = View.GONE
    // The params are created as WRAP_CONTENT (-2) and both sizes are then set to MATCH_PARENT
    // (-1).
    val layoutParams = (frame.createLayoutParams(-2, -2) as FrameLayout.LayoutParams).apply {
      this.width = -1
      this.height = -1
    }
    editText.layoutParams = layoutParams
  }
}
