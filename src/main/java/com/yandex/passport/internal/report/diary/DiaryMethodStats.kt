/*
 * Pairs a diary method name with the number of times it was counted.
 */
package com.yandex.passport.internal.report.diary

data class DiaryMethodStats(val name: String, val count: Int)
