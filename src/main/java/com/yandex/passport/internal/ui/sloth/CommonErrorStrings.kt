/*
 * Gives the sloth UI Android string resource ids. Fixed UI keys map directly to passport strings,
 * and error codes are resolved through the shared ErrorMapper. Every id is wrapped by
 * stringResource before it is returned.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.common.resources.stringResource
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.sloth.ui.string.StringKey
import com.yandex.passport.sloth.ui.string.StringRepository

internal class CommonErrorStrings(
    private val commonErrors: ErrorMapper,
) : StringRepository {

    override fun getStringId(string: StringKey): Int = stringResource(
        when (string) {
            StringKey.ERROR_UNEXPECTED -> R.string.passport_webview_unexpected_error_text
            StringKey.ERROR_404 -> R.string.passport_webview_404_error_text
            StringKey.ERROR_CONNECTION_LOST -> R.string.passport_webview_coonection_lost_error_text
            StringKey.BACK_BUTTON -> R.string.passport_webview_back_button_text
            StringKey.FATAL_ERROR_DIALOG_TEXT -> R.string.passport_fatal_error_dialog_text
            StringKey.FATAL_ERROR_DIALOG_BUTTON -> R.string.passport_fatal_error_dialog_button
            StringKey.DEBUG_INFORMATION_TITLE -> R.string.passport_debug_information_title
            StringKey.TRY_AGAIN -> R.string.passport_reg_try_again
        }
    )

    /**
     * A null code is looked up as the literal "unknown error", so ErrorMapper always receives a
     * non-null string.
     */
    override fun getErrorMessageId(errorCode: String?): Int =
        stringResource(commonErrors.getErrorMessageId(errorCode ?: "unknown error"))
}
