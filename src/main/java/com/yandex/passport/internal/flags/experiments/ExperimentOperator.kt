/*
 * Maps the comparison symbols used in experiment restrictions to operators.
 */
package com.yandex.passport.internal.flags.experiments

enum class ExperimentOperator(
    val operator: String
) {

    EQUAL("="),
    LESS_OR_EQUAL("<="),
    MORE_OR_EQUAL(">="),
    NOT_EQUAL("!=");

    companion object {

        /**
         * Any symbol other than the first three, including ">", "<" or an empty string, resolves
         * to NOT_EQUAL.
         */
        fun fromSymbol(operator: String): ExperimentOperator {
            return when (operator) {
                EQUAL.operator -> EQUAL
                LESS_OR_EQUAL.operator -> LESS_OR_EQUAL
                MORE_OR_EQUAL.operator -> MORE_OR_EQUAL
                else -> NOT_EQUAL
            }
        }
    }
}
