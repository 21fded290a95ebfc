package com.yandex.passport.api

import com.yandex.passport.internal.properties.BindPhoneProperties

/**
 * phoneNumber may be null, and withPhoneNumber accepts null.
 */
interface PhoneLoginProperties {
    val phoneNumber: String?

    /**
     * The account flags the bind-phone screen is started with; the built properties carry none.
     */
    val source: AccountFlags? get() = null

    val theme: Theme

    val isPhoneEditable: Boolean

    val uid: Uid

    val webAmProperties: PassportWebAmProperties?

    interface PhoneLoginPropertiesBuilder : PhoneLoginProperties {
        fun withUid(uid: Uid): PhoneLoginPropertiesBuilder
        fun withTheme(theme: Theme): PhoneLoginPropertiesBuilder
        fun withDefaults(): PhoneLoginPropertiesBuilder
        fun withPhoneNumber(phoneNumber: String?): PhoneLoginPropertiesBuilder
        fun build(): PhoneLoginProperties

        companion object {
            /**
             * Returns a BindPhoneProperties.Builder, which also exposes these properties before
             * build().
             */
            fun newBuilder(): PhoneLoginPropertiesBuilder =
                BindPhoneProperties.Builder()
        }
    }
}
