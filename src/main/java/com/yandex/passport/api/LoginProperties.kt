/*
 * Describes the settings of a login flow as read-only properties, plus a builder interface that
 * extends them, so current values can be read while setters are chained. Every setter returns
 * LoginPropertiesBuilder for chaining, and build() produces the finished LoginProperties.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.properties.LoginPropertiesImpl

/**
 * Login properties.
 *
 * A builder is available for setting up login properties.
 */
public interface LoginProperties {
    public val additionalAction: String?

    public val accountFilter: LoginType?

    public val isRegistrationAllowed: Boolean

    public val isDebugMode: Boolean

    /**
     * theme is the only non-null String here; additionalAction, environmentName, locale and
     * clientId may be null.
     */
    public val theme: String

    public val environmentName: String?

    public val isShowSocialButtons: Boolean

    public val isPreferSocial: Boolean

    public val isFromBrowser: Boolean

    public val locale: String?

    public val clientId: String?

    public val accountListProperties: AuthProperties

    /**
     * Builder class for LoginProperties
     */
    public interface LoginPropertiesBuilder : LoginProperties {
        public fun reset(): LoginPropertiesBuilder

        public fun setPreferSocial(prefer: Boolean): LoginPropertiesBuilder

        public fun setAccountListProperties(accountListProperties: AuthProperties): LoginPropertiesBuilder

        public fun build(): LoginProperties

        public fun clearAccountFilter(): LoginPropertiesBuilder

        public fun setAccountListFullscreen(): LoginPropertiesBuilder

        public fun setSocialButtonsHidden(): LoginPropertiesBuilder

        public companion object {
            /**
             * Each call constructs a new LoginPropertiesImpl builder, so separate callers never
             * share builder state.
             */
            public fun createBuilder(): LoginPropertiesBuilder {
                return LoginPropertiesImpl.LoginPropertiesImplBuilder()
            }
        }
    }
}
