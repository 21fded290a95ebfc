/*
 * Contract for reading and writing one typed value under a fixed Bundle key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal interface BundleSerializable<T> {
    val key: String

    fun readFromBundle(bundle: Bundle): T

    fun writeToBundle(bundle: Bundle, value: T)
}
