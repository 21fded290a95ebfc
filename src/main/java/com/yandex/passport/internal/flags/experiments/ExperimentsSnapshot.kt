/*
 * Holds one fetched set of experiments: flag values by name, per-flag restriction lists and the
 * server date, which is null when unknown.
 */
package com.yandex.passport.internal.flags.experiments

internal class ExperimentsSnapshot(
    val experiments: Map<String, String>,
    private val restrictions: Map<String, List<Restriction>>,
    val serverDate: String?
) {

    /**
     * A flag with no entry gets an empty list, so callers can iterate without null checks.
     */
    fun restrictionsFor(flag: String) = restrictions[flag] ?: emptyList()

    override fun toString(): String = "$experiments $restrictions $serverDate"

    companion object {

        fun empty() = ExperimentsSnapshot(
            mapOf(), mapOf(), null
        )

        fun create(
            experiments: Map<String, String>,
            restrictions: Map<String, List<Restriction>>,
            serverDate: String?,
        ) = ExperimentsSnapshot(experiments, restrictions, serverDate)
    }
}
