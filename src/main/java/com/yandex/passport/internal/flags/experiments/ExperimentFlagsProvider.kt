/*
 * Reports which badge feature flags have a local override, paired with their currently resolved
 * values. getOverriddenFlags walks every flag list in the badges group, keeps only keys that
 * ExperimentsOverrides holds, and resolves each one through getFlagValue and
 * CompositeFlagResolver.
 */
package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.EnumFlag
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.JsonArrayFlag
import com.yandex.passport.internal.flags.StringFlag
import com.yandex.passport.internal.flags.TitleFlag

class ExperimentFlagsProvider(
    private val experimentsOverrides: ExperimentsOverrides,
    private val flagRepository: CompositeFlagResolver,
) {

    fun getOverriddenFlags(): List<Pair<String, Any>> {
        return FeatureFlags2.BadgesFeatureFlag.flags.values
            .flatten()
            .filter { experimentsOverrides.hasOverride(it.key) }
            .map { it.key to getFlagValue(it) }
    }

    private fun getFlagValue(flag: Flag<*>): Any {
        // Enum values are reported by their ordinal and TitleFlag as Unit; a null from the
        // resolver for any other kind throws IllegalStateException, which propagates out of
        // getOverriddenFlags.
        return when (flag) {
            is StringFlag, is IntFlag, is BooleanFlag, is JsonArrayFlag -> flagRepository.resolve(flag)
            is EnumFlag<*> -> (flagRepository.resolve(flag) as Enum<*>).ordinal
            is TitleFlag -> Unit
        } ?: throw IllegalStateException("no value for flag $flag")
    }
}
