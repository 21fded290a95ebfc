/*
 * Exposes a MasterAccount's avatarUrl to Java as a static call; may return null.
 */
package com.yandex.passport.javacompat

import com.yandex.passport.internal.account.MasterAccount

object MasterAccountCompat {
    @JvmStatic
    fun getMasterAccountValue(masterAccount: MasterAccount): String? = masterAccount.avatarUrl
}
