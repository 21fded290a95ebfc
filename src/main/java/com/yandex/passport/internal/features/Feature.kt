package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.Flag
import kotlin.properties.ReadOnlyProperty

internal abstract class Feature(private val flagRepository: CompositeFlagResolver) {
    abstract fun flag(): BooleanFlag

    /**
     * If the feature is hardcoded, its flag is resolved through the repository.
     * Else the stored value of the flag is used.
     */
    open fun isEnabled(): Boolean = if (isHardcoded) {
        flagRepository.resolve(flag())
    } else {
        resolveStoredValue()
    }

    /**
     * Reads the flag's value from the repository's storage, false if it has none
     */
    private fun resolveStoredValue(): Boolean {
        // A flag with no stored value counts as off.
        return flagRepository.storage.get(flag()) ?: false
    }

    /**
     * Delegate that reads true only when this feature is enabled and the given flag also resolves
     * true. It is re-evaluated on every read, and subclass overrides of isEnabled apply.
     */
    protected fun asPredicate(flag: Flag<Boolean>) = ReadOnlyProperty<Any, Boolean> { _, _ ->
        isEnabled() && flagRepository.resolve(flag)
    }

    protected abstract val isHardcoded: Boolean
}
