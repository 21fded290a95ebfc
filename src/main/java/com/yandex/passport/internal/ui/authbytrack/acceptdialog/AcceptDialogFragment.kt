/*
 * Shows a bottom sheet asking the user to confirm signing in to the account whose display name was
 * passed to newInstance. It reports the choice to an AcceptViewModel scoped to the hosting
 * activity, so the activity can observe it. The accept and cancel buttons, and cancelling the
 * sheet by back or touch outside, each call accept() or cancel() on that shared view model before
 * the sheet closes.
 */
package com.yandex.passport.internal.ui.authbytrack.acceptdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.yandex.passport.R
import com.yandex.passport.internal.ui.base.PassportBottomSheetFragment

class AcceptDialogFragment : PassportBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(R.layout.passport_dialog_accept_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments exist only when the fragment was built by newInstance; otherwise the !! throws
        // here.
        val args = arguments!!.getString(ARG_DISPLAY_LOGIN)
        val acceptButton: Button = view.findViewById(R.id.button_accept)
        val cancelButton: Button = view.findViewById(R.id.button_cancel)
        val textView: TextView = view.findViewById(R.id.qr_primary_text)

        acceptButton.setOnClickListener(this::onAcceptClick)
        cancelButton.setOnClickListener(this::onCancelClick)

        textView.text = getString(R.string.passport_enter_into_account, args)

    }

    /**
     * Runs when the sheet is cancelled by back or outside touch, not on the buttons' dismiss(), so
     * each path reports cancel once.
     */
    override fun onCancel(dialog: DialogInterface) {
        getViewModel().cancel()
        super.onCancel(dialog)
    }

    private fun onAcceptClick(v: View) {
        getViewModel().accept()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        getViewModel().cancel()
        dismiss()
    }

    /**
     * Scoping the provider to the activity returns the same instance the activity holds, not a
     * fragment-only one.
     */
    private fun getViewModel() : AcceptViewModel {
        val activity = requireActivity()
        val provider: ViewModelProvider = ViewModelProviders.of(activity)
        return provider.get(AcceptViewModel::class.java)
    }

    companion object {
        val TAG: String = AcceptDialogFragment::class.java.canonicalName!!

        fun newInstance(displayName: String): AcceptDialogFragment {
            return AcceptDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DISPLAY_LOGIN, displayName)
                }
            }
        }

        private const val ARG_DISPLAY_LOGIN = "display_name"
    }
}
