/*
 * Required string entry: writes the value under key, and reading throws IllegalStateException when
 * the entry is missing or null.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal open class StringKey(override val key: String) : BundleSerializable<String> {
    override fun readFromBundle(bundle: Bundle): String {
        return bundle.getString(key) ?: error("can't get required string $key")
    }

    override fun writeToBundle(bundle: Bundle, value: String) {
        bundle.putString(key, value)
    }
}
