/*
 * Fills an event's parameter map with a fixed version string, the cached application label and the
 * prefixed experiment entries. invoke delegates to fillData, so an instance can be passed wherever
 * a map-mutating function is expected.
 */
package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage

class AnalyticsDataEnricher(
    private val experimentsHolder: ExperimentsStorage,
    private val contextUtils: LocaleProvider
) : (MutableMap<String, String>) -> Unit {
    private val appSignature by lazy { contextUtils.getApplicationLabel() }

    fun fillData(data: MutableMap<String, String>) {
        data["am_version"] = "7.37.6"
        data["app_signature"] = appSignature
        // Added last, so an experiment key equal to an earlier key overwrites it.
        data.putAll(experimentsHolder.requirePrefixedExperiments())
    }

    override fun invoke(data: MutableMap<String, String>) = fillData(data)
}
