package com.yandex.passport.internal.util

/**
 * The class loader of the passport classes, set on bundles before they unparcel them.
 */
object ClassLoaderHolder {
    val classLoader: ClassLoader = ClassLoaderHolder::class.java.classLoader!!
}
