/*
 * Resolves a flag's value by asking several resolvers in a fixed order and returning the first
 * non-null answer, falling back to the flag's default. String sources are wrapped so their raw
 * strings go through the flag's own parse.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage

class CompositeFlagResolver(
    experimentsHolder: ExperimentsStorage,
    experimentsOverrides: ExperimentsOverrides,
    val featureFlagResolver: FeatureFlagResolver,
    overrideFeatureFlagResolver: ExperimentsFlagResolver,
    debugPanelFlagResolver: NullFlagResolver,
) {

    @Suppress("RemoveExplicitTypeArguments")
    private val resolvers = listOf<FlagResolver>(
        debugPanelFlagResolver,
        StringSourceResolver(experimentsOverrides::get),
        featureFlagResolver,
        StringSourceResolver(experimentsHolder::get),
        overrideFeatureFlagResolver,
    )

    fun <T : Any> resolve(flag: Flag<T>): T {
        resolvers.forEach {
            // The first non-null answer wins and the search stops, so later resolvers are never
            // asked.
            it.resolve(flag)?.let { v -> return v }
        }

        return flag.defaultValue
    }

    interface FlagResolver {
        fun <T : Any> resolve(flag: Flag<T>): T?
    }

    private class StringSourceResolver(
        private val source: (String) -> String?
    ) : FlagResolver {
        override fun <T : Any> resolve(flag: Flag<T>): T? {
            // An unparseable string still yields the flag's default from the shown flag types,
            // which is non-null, so it stops the search just as a valid value would.
            return source(flag.key)?.let { flag.parse(it) }
        }
    }
}
