/*
 * Holds a nullable uid, return url and tld, plus a title, subtitle and extra params that default
 * to null and an empty map. The nested builder sets the uid, return url and tld through chained
 * with-calls that each return the same builder, and build() creates an AuthProperties from them.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.ClientProperties
import com.yandex.passport.internal.entities.Uid

class AuthProperties(
    override val uid: Uid?,
    val returnUrl: String?,
    val tld: String?,
    override val title: String? = null,
    override val subtitle: String? = null,
    override val extraParams: Map<String, String> = emptyMap(),
) : ClientProperties {

    class AuthPropertiesBuilder : ClientProperties.ClientPropertiesBuilder {
        override var uid: com.yandex.passport.api.Uid? = null
            private set
        var returnUrl: String? = null
            private set
        var tld: String? = null
            private set
        override val title: String? = null
        override val subtitle: String? = null
        override val extraParams: Map<String, String> = emptyMap()

        override fun withUid(uid: com.yandex.passport.api.Uid?): AuthPropertiesBuilder {
            this.uid = uid
            return this
        }

        override fun withTld(tld: String): AuthPropertiesBuilder {
            this.tld = tld
            return this
        }

        override fun withReturnUrl(returnUrl: String): AuthPropertiesBuilder {
            this.returnUrl = returnUrl
            return this
        }

        /**
         * The builder's title, subtitle and extraParams are fixed vals, so every built instance
         * has null texts and an empty map. A uid that was never set stays null and skips Uid.from.
         */
        override fun build(): AuthProperties =
            AuthProperties(uid?.let { Uid.from(it) }, returnUrl, tld, title, subtitle, extraParams)
    }
}
