/*
 * Defines client credentials as parcelable Credentials carrying a client id and secret, with
 * factory functions that wrap an encrypted id and secret into ClientCredentialsImpl.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcelable
import com.yandex.passport.api.Credentials

interface ClientCredentials : Credentials, Parcelable {

    val clientId: String
    val clientSecret: String

    companion object Factory {
        /**
         * Only encryptedId and encryptedSecret are taken from the given credentials.
         */
        fun fromPassportCredentials(passportCredentials: Credentials): ClientCredentials {
            return ClientCredentialsImpl(passportCredentials.encryptedId, passportCredentials.encryptedSecret)
        }

        fun create(encryptedId: String, encryptedSecret: String): ClientCredentials {
            return ClientCredentialsImpl(encryptedId, encryptedSecret)
        }
    }
}
