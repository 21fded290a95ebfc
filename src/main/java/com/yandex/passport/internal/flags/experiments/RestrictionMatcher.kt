/*
 * Evaluates restriction operators against the app version and app id given at construction. Each
 * method computes the comparison for the operator and returns its negation.
 */
package com.yandex.passport.internal.flags.experiments

internal class RestrictionMatcher(
    private val currentVersion: Int,
    private val appId: String
) {

    /**
     * Example: currentVersion 5, LESS_OR_EQUAL, version 7. Since 5 <= 7 is true, the method
     * returns false.
     */
    fun matchesVersion(operator: ExperimentOperator, version: Int): Boolean = !when (operator) {
        ExperimentOperator.EQUAL -> currentVersion == version
        ExperimentOperator.NOT_EQUAL -> currentVersion != version
        ExperimentOperator.LESS_OR_EQUAL -> currentVersion <= version
        ExperimentOperator.MORE_OR_EQUAL -> currentVersion >= version
    }

    fun matchesAppId(operator: ExperimentOperator, listId: List<String>): Boolean {
        // item is non-null only when appId is in listId. EQUAL tests membership, any other
        // operator tests absence, and the outcome is then negated.
        val item = listId.firstOrNull { it == appId }
        return !when (operator) {
            ExperimentOperator.EQUAL -> item != null
            else -> item == null
        }
    }
}
