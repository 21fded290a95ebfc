/*
 * Mirrors an edit box's text into the item's label on every change, either directly in the
 * callback or in a coroutine launched in the scope of the view's owner.
 */
package com.yandex.passport.internal.flags.experiments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.JsonArrayAdapter.ItemView
import kotlinx.coroutines.launch
import viewscope.ownerOf
import viewscope.scopeOf

internal class TextChangeWatcher(
  private val launchUpdate: Boolean,
  private val view: TextView,
  private val item: ItemView,
) : TextWatcher {
  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int,
  ) {
    // With launchUpdate false, the label is updated synchronously inside the callback.
    if (!launchUpdate) {
      item.textView.setText(s)
      return
    }
    scopeOf(ownerOf(view)).launch {
      item.textView.setText(s)
    }
  }

  /**
   * Only onTextChanged acts; this callback and afterTextChanged are left empty.
   */
  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }

  override fun afterTextChanged(s: Editable) {
  }
}
