/*
 * Switches a list item from its label to its edit box: it hides the label, shows and focuses the
 * edit box filled with the label's text, waits, and then asks the system to show the soft keyboard
 * for that box.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.JsonArrayAdapter.ItemView
import kotlinx.coroutines.delay
import time.Duration

internal suspend fun showKeyboard(
  textView: TextView,
  item: ItemView,
  context: Context,
) {
  textView.setVisibility(View.GONE)
  item.editText.setVisibility(View.VISIBLE)
  item.editText.setFocusableInTouchMode(true)
  item.editText.setFocusable(true)
  item.editText.requestFocus()
  item.editText.setText(textView.getText().toString())
  val delayMillis = Duration(0, 0, 0, 200).millis
  // Suspends, so this function must be called from a coroutine; the keyboard request comes only
  // after the wait.
  delay(delayMillis)
  // Throws IllegalStateException when no input method service is available.
  val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java) ?: throw IllegalStateException(
    "No keyboard to show".toString(),
  )
  // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
  inputMethodManager.showSoftInput(item.editText, 1)
}
