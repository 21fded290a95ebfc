/*
 * Maps stored integer ids to environments and back, in both strict and lenient lookups.
 */
package com.yandex.passport.common.account

enum class Environment(val id: Int) {
    PRODUCTION(1), TEAM_PRODUCTION(2), TESTING(3), TEAM_TESTING(4), RC(5);

    companion object {
        fun fromInteger(integer: Int): Environment {
            // An unknown id such as 6 throws IllegalStateException here.
            return findByInteger(integer) ?: error("No environment for integer $integer")
        }

        fun findByInteger(integer: Int): Environment? {
            // findByInteger returns null for an unknown id instead.
            return values().firstOrNull { it.id == integer }
        }
    }
}
