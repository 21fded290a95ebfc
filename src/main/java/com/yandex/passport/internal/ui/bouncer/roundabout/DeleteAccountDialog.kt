/*
 * Shows a confirmation alert for removing an account. showDialog builds it on the activity. The
 * message comes from the caller's format string, or from a default resource when that string is
 * null. Confirming posts a DeleteAccount wish to the wish source, while cancelling does nothing.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import dialogs.AlertBuilder

internal class DeleteAccountDialog(private val activity: Activity, private val wishSource: BouncerWishSource) {

    private fun buildDialog(context: Context, account: MasterAccount, dialogText: String?) {
        val builder = AlertBuilder(context, -1)
        builder.setTitle(R.string.passport_delete_account_dialog_title)
        // dialogText is used as a format pattern with the display name as its only argument; for
        // example "Remove %s?" with the name Ann becomes "Remove Ann?".
        val text = if (dialogText != null) {
            String.format(dialogText, account.primaryDisplayName)
                ?: context.getString(R.string.passport_delete_account_dialog_text, account.primaryDisplayName)
        } else {
            context.getString(R.string.passport_delete_account_dialog_text, account.primaryDisplayName)
        }

        builder.setMessage(text)
        builder.dialogBuilder().setPositiveButton(
            R.string.passport_delete_account_dialog_delete_button,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog as AlertDialog
                // The click only posts the DeleteAccount wish for this account; no account is
                // removed inside this class.
                wishSource.postWish(BouncerAction.DeleteAccount(account))
            }
        )
        builder.dialogBuilder().setNegativeButton(
            R.string.passport_delete_account_dialog_cancel_button,
            NoOpClickListener()
        )
        builder.show()
    }

    fun showDialog(account: MasterAccount, dialogText: String?) {
        buildDialog(activity, account, dialogText)
    }

    /**
     * The cancel listener does nothing beyond the cast, so cancelling posts no wish.
     */
    private class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog as AlertDialog
        }
    }
}
