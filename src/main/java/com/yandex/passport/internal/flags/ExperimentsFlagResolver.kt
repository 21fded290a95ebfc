/*
 * Forces boolean flags on or off from two lists of keys. Each list is the union of the same key
 * read from experiment storage and from experiment overrides. It yields null for non-boolean flags
 * and for keys in neither list, which lets the composite resolver fall through to the default.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage

class ExperimentsFlagResolver(
    private val experimentsHolder: ExperimentsStorage,
    private val experimentsOverrides: ExperimentsOverrides,
) : CompositeFlagResolver.FlagResolver {

    private fun getEnabledFlagKeysFirst(): Set<String> {
        val overridesFlag = FeatureFlags2.enabledFlagKeysFirst
        // A missing key on either side adds nothing. A null parse result becomes an empty set.
        val overrides = experimentsHolder.get(overridesFlag.key)?.let { overridesFlag.parse(it).orEmpty().toSet() }.orEmpty() +
            experimentsOverrides.get(overridesFlag.key)?.let { overridesFlag.parse(it).orEmpty().toSet() }.orEmpty()
        return overrides
    }

    private fun getEnabledFlagKeysSecond(): Set<String> {
        val overridesFlag = FeatureFlags2.enabledFlagKeysSecond
        val overrides = experimentsHolder.get(overridesFlag.key)?.let { overridesFlag.parse(it).orEmpty().toSet() }.orEmpty() +
            experimentsOverrides.get(overridesFlag.key)?.let { overridesFlag.parse(it).orEmpty().toSet() }.orEmpty()
        return overrides
    }

    // Only boolean flags are forced: keys in the second set turn on, keys in the first set turn off
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> resolve(flag: Flag<T>): T? = when {
        flag.type != Flag.FlagType.BOOLEAN -> null
        // This check runs before the first set, so a key present in both sets resolves to true.
        getEnabledFlagKeysSecond().contains(flag.key) -> true as T
        getEnabledFlagKeysFirst().contains(flag.key) -> false as T
        else -> null
    }
}
