/*
 * Holds login options as an immutable data class whose defaults allow registration, show social
 * buttons, filter accounts by LOGIN_OR_PHONE and follow the system theme. The nested builder keeps
 * one instance and replaces it with a modified copy on each setter call. Its getters therefore
 * read the latest values, and build() hands out the current instance.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AuthProperties
import com.yandex.passport.api.DisplayMode
import com.yandex.passport.api.LoginProperties
import com.yandex.passport.api.LoginType
import com.yandex.passport.api.Theme

data class LoginPropertiesImpl(
    override val additionalAction: String? = null,
    override val accountFilter: LoginType? = LoginType.LOGIN_OR_PHONE,
    override val isRegistrationAllowed: Boolean = true,
    override val isDebugMode: Boolean = false,
    override val theme: String = Theme.FOLLOW_SYSTEM.name,
    override val environmentName: String? = null,
    override val isShowSocialButtons: Boolean = true,
    override val isPreferSocial: Boolean = false,
    override val isFromBrowser: Boolean = false,
    override val locale: String? = null,
    override val clientId: String? = null,
    override val accountListProperties: AuthProperties = AccountDisplayOptionsImpl(),
) : LoginProperties {

    class LoginPropertiesImplBuilder : LoginProperties.LoginPropertiesBuilder {
        /**
         * Starts from all defaults; reset() puts this back, dropping every earlier setter call.
         */
        private var properties = LoginPropertiesImpl()

        override val additionalAction: String? get() = properties.additionalAction
        override val accountFilter: LoginType? get() = properties.accountFilter
        override val isRegistrationAllowed: Boolean get() = properties.isRegistrationAllowed
        override val isDebugMode: Boolean get() = properties.isDebugMode
        override val theme: String get() = properties.theme
        override val environmentName: String? get() = properties.environmentName
        override val isShowSocialButtons: Boolean get() = properties.isShowSocialButtons
        override val isPreferSocial: Boolean get() = properties.isPreferSocial
        override val isFromBrowser: Boolean get() = properties.isFromBrowser
        override val locale: String? get() = properties.locale
        override val clientId: String? get() = properties.clientId
        override val accountListProperties: AuthProperties get() = properties.accountListProperties

        override fun reset(): LoginPropertiesImplBuilder {
            properties = LoginPropertiesImpl()
            return this
        }

        override fun setPreferSocial(prefer: Boolean): LoginPropertiesImplBuilder {
            properties = properties.copy(isPreferSocial = prefer)
            return this
        }

        override fun setAccountListProperties(accountListProperties: AuthProperties): LoginPropertiesImplBuilder {
            properties = properties.copy(accountListProperties = accountListProperties)
            return this
        }

        /**
         * Sets the filter to null rather than to any LoginType, which differs from the
         * LOGIN_OR_PHONE default a fresh builder has.
         */
        override fun clearAccountFilter(): LoginPropertiesImplBuilder {
            properties = properties.copy(accountFilter = null)
            return this
        }

        override fun setAccountListFullscreen(): LoginPropertiesImplBuilder {
            // Converts the current account list properties with
            // AccountDisplayOptionsImpl.fromOptions so that copy can change only the display mode.
            // This works whether they came from the default or from setAccountListProperties.
            properties = properties.copy(
                accountListProperties = AccountDisplayOptionsImpl.fromOptions(properties.accountListProperties)
                    .copy(displayMode = DisplayMode.FULLSCREEN)
            )
            return this
        }

        override fun setSocialButtonsHidden(): LoginPropertiesImplBuilder {
            properties = properties.copy(isShowSocialButtons = false)
            return this
        }

        /**
         * Returns the held instance without copying. It is immutable and later setters replace it,
         * so a result already built does not change when the builder is used again.
         */
        override fun build(): LoginPropertiesImpl = properties
    }
}
