/*
 * Exposes a single nullable string value.
 */
package com.yandex.passport.api

interface ValueProvider {
    val value: String?
}
