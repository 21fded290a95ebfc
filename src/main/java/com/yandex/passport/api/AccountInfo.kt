/*
 * Exposes an account's nullable display name and uid, plus a listener subtype that receives a new
 * uid.
 */
package com.yandex.passport.api

interface AccountInfo {
    val displayName: String?
    val uid: Uid?

    interface AccountInfoListener: AccountInfo {
        fun accept(newUid: Uid?)
    }

}
