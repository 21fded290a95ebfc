/*
 * Pairs an event with its report parameters. Builder is the only way to create it, and it drops
 * every parameter whose isVisible returns false.
 */
package com.yandex.passport.internal.report

internal open class ReportEventData private constructor(
    val event: ReportScope,
    val params: List<ReportParam>
) : Iterable<ReportParam> {

    override fun iterator(): Iterator<ReportParam> {
        return this.params.iterator()
    }

    class Builder(private val event: ReportScope) {
        private val params = mutableListOf<ReportParam>()

        /**
         * Filtering happens once here, so iteration and params see only visible parameters, in the
         * order they were added.
         */
        fun build(): ReportEventData {
            val event = this.event
            val allParams: Iterable<ReportParam> = this.params
            val list = ArrayList<ReportParam>()
            for (param in allParams) {
                if (param.isVisible()) {
                    list.add(param)
                }
            }
            return ReportEventData(event, list)
        }

        fun addParam(param: ReportParam) {
            this.params.add(param)
        }
    }

    companion object
}
