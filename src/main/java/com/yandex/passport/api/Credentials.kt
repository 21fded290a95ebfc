package com.yandex.passport.api

import com.yandex.passport.internal.credentials.ClientCredentials

interface Credentials {
    val encryptedId: String
    val encryptedSecret: String

    companion object {
        /**
         * Both values are handed unchanged to ClientCredentials.FACTORY.
         */
        fun create(encryptedId: String, encryptedSecret: String): Credentials =
            ClientCredentials.FACTORY.create(encryptedId, encryptedSecret)
    }
}
