/*
 * Looks up the views of the call-confirmation screen once and exposes them. The code input and
 * message view must exist, and !! throws if the layout lacks them. The scroll content, code layout
 * and SMS button are nullable for layouts without them. The init block centres the text-input
 * prefix vertically.
 */
package com.yandex.passport.internal.ui.domik.call

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.widget.ConfirmationCodeInput

internal class CallViewHolder(view: View) {

    val codeInput: ConfirmationCodeInput = view.findViewById<ConfirmationCodeInput>(R.id.input_phone_code)!!
    val textMessage: TextView = view.findViewById<TextView>(R.id.text_message)!!
    private val scrollContent: View? = view.findViewById(R.id.scroll_view_content)
    val phoneCodeLayout: TextInputLayout? = view.findViewById(R.id.layout_phone_code)
    val useSmsButton: Button? = view.findViewById(R.id.button_use_sms)

    init {
        // Finds the prefix view by the Material library's id and gives it full height with centred
        // gravity, so the prefix lines up with the entered code. Nothing happens if the layout or
        // the prefix is missing.
        phoneCodeLayout?.findViewById<AppCompatTextView?>(com.google.android.material.R.id.textinput_prefix_text)?.apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }
    }

    fun getScrollView(): View? {
        return scrollContent
    }

    /**
     * Read from the input on each access, so it always reflects the current entry.
     */
    val code: String
        get() = codeInput.code

    val codeInputView: ConfirmationCodeInput
        get() = codeInput
}
