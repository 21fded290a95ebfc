/*
 * Declares a client's title, subtitle, uid and extra params. newBuilder returns an
 * AuthProperties.AuthPropertiesBuilder, whose with methods return a builder so calls can chain
 * before build.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.properties.AuthProperties

interface ClientProperties {
    val title: String?
    val subtitle: String?
    val uid: Uid?
    val extraParams: Map<String, String>

    interface ClientPropertiesBuilder : ClientProperties {
        fun withUid(uid: Uid?): ClientPropertiesBuilder
        fun withTld(tld: String): ClientPropertiesBuilder
        fun build(): ClientProperties

        fun withReturnUrl(returnUrl: String): ClientPropertiesBuilder

        companion object {
            fun newBuilder(): ClientPropertiesBuilder = AuthProperties.AuthPropertiesBuilder()
        }
    }
}
