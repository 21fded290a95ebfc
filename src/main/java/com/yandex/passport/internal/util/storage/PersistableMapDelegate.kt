/*
 * Property delegate that builds one PersistableMap per delegate instance on first read and returns
 * that same cached map on every later read. The map starts from an empty LinkedHashMap and is
 * named from the owner's class name plus the property name.
 */
package com.yandex.passport.internal.util.storage

import java.util.LinkedHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PersistableMapDelegate<K, V>(
    private val serializer: (Map<K, V>) -> ByteArray,
    private val parser: (ByteArray) -> Map<K, V>
) : ReadOnlyProperty<Any, PersistableMap<K, V>> {
    private var cachedMap: PersistableMap<K, V>? = null

    override operator fun getValue(thisRef: Any, property: KProperty<*>): PersistableMap<K, V> {
        return cachedMap ?: createPersistableMap(thisRef, property).also { cachedMap = it }
    }

    private fun createPersistableMap(thisRef: Any, property: KProperty<*>): PersistableMap<K, V> {
        return PersistableMap(
            LinkedHashMap(),
            thisRef.javaClass.name + "." + property.name + ".persistableMap",
            serializer,
            parser
        )
    }
}
