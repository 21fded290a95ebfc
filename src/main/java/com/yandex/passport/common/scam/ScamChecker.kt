/*
 * Process-wide switch, off until set; Volatile makes writes visible across threads.
 */
package com.yandex.passport.common.scam

object ScamChecker {

    @Volatile
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
