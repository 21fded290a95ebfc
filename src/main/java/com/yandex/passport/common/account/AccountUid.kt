/*
 * An account's numeric value paired with its environment.
 */
package com.yandex.passport.common.account

interface AccountUid {
    val accountEnvironment: Environment
    val value: Long
}
