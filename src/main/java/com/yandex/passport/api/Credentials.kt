/*
 * Exposes an encrypted client id and secret. Instances come from the companion's create.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.credentials.ClientCredentials

interface Credentials {
    val encryptedId: String
    val encryptedSecret: String

    companion object {
        /**
         * Both values are handed unchanged to ClientCredentials.Factory.
         */
        fun create(encryptedId: String, encryptedSecret: String): Credentials =
            ClientCredentials.Factory.create(encryptedId, encryptedSecret)
    }
}
