/*
 * Answers flags from a persisted map of flag keys to serialized values. The map is stored as UTF-8
 * JSON bytes through a persistable map delegate.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.util.storage.PersistableMap
import com.yandex.passport.internal.util.storage.PersistableMapDelegate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class FeatureFlagResolver() : CompositeFlagResolver.FlagResolver {
    // Stored as a JSON-encoded map from flag key to serialized flag value
    private val featureFlagValues: PersistableMap<String, String> by PersistableMapDelegate(
        { map: Map<String, String> -> BackendJson.json.encodeToString(map).toByteArray() },
        { bytes: ByteArray -> BackendJson.json.decodeFromString<Map<String, String>>(bytes.toString(Charsets.UTF_8)) },
    )

    private fun <T : Any> readFlag(flag: Flag<T>): T? {
        // An absent key gives null, so the composite resolver moves on. A present but malformed
        // value is handed to the flag's parse, which for the shown types returns the default.
        return featureFlagValues[flag.key]?.let { flag.parse(it) }
    }

    override fun <T : Any> resolve(flag: Flag<T>): T? {
        return readFlag(flag)
    }
}
