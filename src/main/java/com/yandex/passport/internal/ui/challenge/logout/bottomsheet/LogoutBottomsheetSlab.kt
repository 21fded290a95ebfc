/*
 * Binds the logout sheet view to Data, picking the caption text by a flag and forwarding each
 * row's and the cancel button's clicks to the matching Data callback.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import app.slab.BindableSlab
import com.yandex.passport.R
import factory.onClick
import factory.setTextResource

class LogoutBottomsheetSlab(
    override val ui: LogoutSheetView,
) : BindableSlab<LinearLayout, LogoutSheetView, LogoutBottomsheetSlab.Data>() {

    /**
     * Two display flags, plus one callback for each clickable element of the sheet.
     */
    data class Data(
        val showYandex: Boolean,
        val showDelete: Boolean,
        val onThisApp: () -> Unit,
        val onAllApps: () -> Unit,
        val onDelete: () -> Unit,
        val onCancel: () -> Unit,
    )

    override suspend fun performBind(data: Data) {
        with(ui) {
            // When showYandex is true the caption gets the Yandex-apps string; when false it gets
            // the device string.
            yandexAppsCaption.setTextResource(if (data.showYandex) R.string.passport_logout_yandex_apps else R.string.passport_logout_device)
            thisAppRow.onClick { data.onThisApp() }
            deviceRow.onClick { data.onAllApps() }
            // The delete row is only wired up and shown when deletion is offered
            if (data.showDelete) {
                deleteRow.onClick { data.onDelete() }
                showDeleteSection()
            }
            cancelButton.onClick { data.onCancel() }
        }
    }
}
