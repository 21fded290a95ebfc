package com.yandex.passport.sloth

import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.CommonUrl

/**
 * Requests sent through [SlothEventSender].
 */
internal sealed interface SlothRequest {
    /**
     * [SlothRequest] that carries no data.
     */
    object Empty : SlothRequest

    /**
     * Request to launch SAML SSO authentication process.
     *
     * @param authUrl authentication URL
     */
    class SamlSsoAuth(val authUrl: CommonUrl) : SlothRequest {

        /**
         * Equality uses authUrl alone, so two requests for the same URL are equal, and hashCode
         * must stay consistent with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SamlSsoAuth) return false

            if (authUrl != other.authUrl) return false

            return true
        }

        override fun hashCode(): Int {
            return authUrl.hashCode()
        }

        /**
         * The full authUrl goes into toString, which SlothEventSender reports verbatim when the
         * request is sent.
         */
        override fun toString(): String {
            return "SamlSsoAuth(authUrl=$authUrl)"
        }
    }

    /**
     * Request to launch social authentication.
     *
     * @param socialConfigRaw raw social configuration data.
     */
    data class SocialAuth(val socialConfigRaw: String) : SlothRequest

    /**
     * Request to store phone number.
     */
    data class StorePhoneNumber(val number: String) : SlothRequest

    /**
     * Request to reauthenticate user.
     *
     * @param uid UID to be reauthenticated
     */
    data class Relogin(val uid: Uid) : SlothRequest

    /**
     * Request to delete [uid] account authentication.
     *
     * @param uid UID of the account
     */
    data class DeleteAccountAuth(val uid: Uid) : SlothRequest
}
