/*
 * Ends inline editing of a list item: when the edit box loses focus it is hidden, and its text is
 * copied into the item's label, which is shown again.
 */
package com.yandex.passport.internal.flags.experiments

import android.view.View
import android.widget.EditText
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.JsonArrayAdapter.ItemView

internal class EditFocusListener(
  private val editText: EditText,
  private val item: ItemView,
) : View.OnFocusChangeListener {
  override fun onFocusChange(
    view: View?,
    hasFocus: Boolean,
  ) {
    if (hasFocus) return
    editText.setVisibility(View.GONE)
    item.textView.setVisibility(View.VISIBLE)
    item.textView.setText(editText.getText())
  }
}
