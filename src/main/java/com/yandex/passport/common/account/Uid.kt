/*
 * A numeric value paired with the environment it belongs to.
 */
package com.yandex.passport.common.account

interface Uid {
    val environment: Environment
    val value: Long
}
