/*
 * Declares a suspending relogin that turns a cookie, track id and Uid into a Result holding an
 * AccountsProvider.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.AccountsProvider
import com.yandex.passport.common.account.Uid
import com.yandex.passport.sloth.data.Cookie

internal interface AuthDelegate {
    suspend fun relogin(
        cookie: Cookie,
        trackId: String,
        reloginUid: Uid
    ): Result<AccountsProvider>
}
