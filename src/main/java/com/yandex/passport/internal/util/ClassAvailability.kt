package com.yandex.passport.internal.util

/**
 * Checks whether the class with the given name can be loaded at runtime.
 */
fun isClassAvailable(className: String): Boolean {
    return try {
        // Loading also runs the class's static initializer. Only ClassNotFoundException is turned
        // into false.
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
