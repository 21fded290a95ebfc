/*
 * Casts after filtering nulls, since filterValues keeps the nullable value type.
 */
package collections

@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
