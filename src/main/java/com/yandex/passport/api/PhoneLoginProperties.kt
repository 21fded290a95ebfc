package com.yandex.passport.api

import com.yandex.passport.internal.properties.BindPhoneProperties

/**
 * phoneNumber and uid may be null. withPhoneNumber accepts null, but withUid does not.
 */
interface PhoneLoginProperties {
    val phoneNumber: String?

    val source: AccountFlags

    val theme: Theme

    val isInteractive: Boolean

    val uid: Uid?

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
