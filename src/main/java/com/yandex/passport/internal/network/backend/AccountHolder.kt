/*
 * Declares a read-only, nullable master token for any type that holds an account.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.account.MasterToken

interface AccountHolder {
    val account: MasterToken?
}
