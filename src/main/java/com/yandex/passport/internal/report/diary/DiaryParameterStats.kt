/*
 * Holds one parameter name and value recorded under a method, together with its count.
 */
package com.yandex.passport.internal.report.diary

data class DiaryParameterStats(val name: String, val methodName: String, val value: String, val count: Int)
