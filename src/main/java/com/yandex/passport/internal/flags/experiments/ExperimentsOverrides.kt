/*
 * Stores string overrides for experiment flags in the private "experiments_overrides" preferences
 * file, where the presence of a key marks a flag as overridden.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import androidx.core.content.edit

class ExperimentsOverrides(context: Context) {
    private val preferences = context.getSharedPreferences("experiments_overrides", Context.MODE_PRIVATE)

    fun clear2() {
        preferences.edit { clear() }
    }

    /**
     * A null value deletes the key, so hasOverride then returns false for it.
     */
    fun putOverride(key: String, value: String?) {
        if (value == null) preferences.edit { remove(key) }
        else preferences.edit { putString(key, value) }
    }

    /**
     * Each entry is written in its own edit.
     */
    fun putAllOverrides(map: Map<String, String>) {
        for ((k, v) in map) {
            putOverride(k, v)
        }
    }

    fun getOverride(key: String): String? {
        return preferences.getString(key, null)
    }

    fun hasOverride(key: String): Boolean = preferences.contains(key)
}
