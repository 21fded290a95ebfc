/*
 * Stores an enum in a Bundle as its ordinal and reads it back by finding the constant with that
 * ordinal.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import kotlin.reflect.KClass

internal open class EnumKey<T : Enum<T>>(override val key: String, private val klass: KClass<T>) :
    BundleSerializable<T> {
    override fun readFromBundle(bundle: Bundle): T {
        // An absent key reads as 0 from getInt, which gives the first constant. Reordering
        // constants changes what stored ordinals decode to.
        return bundle.getInt(key)
            .let { klass.java.enumConstants?.firstOrNull { e -> e.ordinal == it } }
            ?: error("can't get required enum $key")
    }

    override fun writeToBundle(bundle: Bundle, value: T) {
        bundle.putInt(key, value.ordinal)
    }
}
