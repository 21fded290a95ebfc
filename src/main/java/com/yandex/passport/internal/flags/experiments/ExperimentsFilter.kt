/*
 * Drops one experiment flag from a map when its restrictions exclude it.
 */
package com.yandex.passport.internal.flags.experiments

class ExperimentsFilter(
    private val excluder: RestrictionMatcher
) {

    fun <K, V> filterOverrides(
        experimentsRestrictionList: List<ExperimentRestriction>,
        map: Map<K, V>,
        expFlag: K
    ): Map<K, V> {
        // Works on a copy, so the caller's map is left as it was; the flag is removed if any
        // single restriction reports exclusion, and no other key is touched.
        val resultMap = map.toMutableMap()
        for (restriction in experimentsRestrictionList) {
            if (restriction.isExcluded(matcher = excluder)) {
                resultMap.remove(expFlag)
            }
        }

        return resultMap
    }
}
