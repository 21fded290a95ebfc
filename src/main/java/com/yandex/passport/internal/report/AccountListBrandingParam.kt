/*
 * Reports the account list's icon branding as one of three fixed labels under
 * account_list_branding.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.ImageResource

/**
 * Параметр с информацией о настройках брендирования аккаунт-листа.
 *
 * @param accountListShowMode Режим брендирования.
 */
internal class AccountListBrandingParam(accountListShowMode: ImageResource) : ReportParam {
    override val name: String = "account_list_branding"

    override val value: String

    init {
        // The when has no else branch, so every ImageResource kind needs a label here. Every
        // custom icon is reported simply as Custom.
        this.value =
                when (accountListShowMode) {
                    is ImageResource.CustomIcon -> "Custom"
                    ImageResource.EmptyIcon -> "WhiteLabel"
                    ImageResource.NoneIcon -> "Yandex"
                }
    }
}
