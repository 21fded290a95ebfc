/*
 * Declares storage of per-account client tokens, inserted by Uid and looked up by Uid together
 * with a decrypted client id.
 */
package com.yandex.passport.internal.dao

import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid

interface ClientCredentialsDao {

    fun insert(uid: Uid, clientToken: ClientToken)

    fun getCredentials(uid: Uid, decryptedClientId: String): ClientToken?

}
