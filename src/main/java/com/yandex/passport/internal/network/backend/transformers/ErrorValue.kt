/*
 * Declares the single describe() string that response transformers turn into a master token.
 */
package com.yandex.passport.internal.network.backend.transformers

interface ErrorValue {
    fun describe(): String
}
