/*
 * Gives read access to the login flow settings: filter, theme, flags, nested property groups and
 * the preselected account. The builder extends the same interface, so its values can be read while
 * it is being filled.
 */
package com.yandex.passport.api

interface PassportProperties {

    fun language(): String?

    fun applicationOrigin(): String

    fun entryPointIntent(): String?

    fun registrationProperties(): RegistrationProperties

    fun accountFlags(): AccountFlags

    fun theme(): Theme

    val filter: AccountFilter

    val isInGestureMenu: Boolean

    val isRegistrationEnabled: Boolean

    val isPhoneRequired: Boolean

    fun visualProperties(): LoginProperties

    fun phoneProperties(): PhoneProperties

    fun progressProperties(): ProgressProperties

    fun selectedUid(): Uid?

    fun authParams(): AuthParams

    fun webProperties(): WebProperties

    fun additionalParams(): Map<String, String>

    interface PassportPropertiesBuilder : PassportProperties {
        companion object {
            fun create(): PassportPropertiesBuilder {
                // The name is fully qualified because LoginProperties in this package is a
                // different type, the one visualProperties returns.
                return com.yandex.passport.internal.properties.LoginProperties.Builder()
            }
        }

        // The set and select methods return the builder for chaining, while the update methods
        // return nothing and change it in place.
        fun setTheme(theme: Theme): PassportPropertiesBuilder
        fun setFilter(filter: AccountFilter): PassportPropertiesBuilder
        fun updateFilter(filter: AccountFilter)
        fun updateProgressProperties(progressProperties: ProgressProperties)
        fun selectAccount(uid: Uid): PassportPropertiesBuilder
        fun updateSelectedUid(uid: Uid)
        fun setVisualProperties(passportVisualProperties: LoginProperties): PassportPropertiesBuilder
        fun build(): PassportProperties
    }

}
