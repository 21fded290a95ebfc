package com.yandex.passport.api

import kotlinx.serialization.Serializable

/**
 * Партиция аккаунта.
 */
@Serializable
@JvmInline
value class Partition(val value: String) {

    companion object {
        fun of(value: String): Partition = Partition(value)

        /**
         * A requested set holding this partition accepts an account whatever its partitions.
         */
        fun any(): String = "*"

        fun empty(): String = ""
    }
}
