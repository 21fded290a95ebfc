/*
 * Declares one accessor, getStorage, which returns a Uid.
 */
package com.yandex.passport.common.account

interface AccountsProvider {
    fun getStorage(): Uid
}
