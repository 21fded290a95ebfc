/*
 * Identifies an account by environment and numeric value. createUid converts the public
 * Environment to the internal one before building the Uid.
 */
package com.yandex.passport.api

interface Uid {
    val environment: Environment
    val value: Long
    companion object {
        fun createUid(environment: Environment, value: Long): Uid =
            com.yandex.passport.internal.entities.Uid.create(
                com.yandex.passport.internal.Environment.from(environment), value
            )
    }
}
