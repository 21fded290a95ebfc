/*
 * Records diary entries for intent-driven calls and API-method calls while the logging feature is
 * on. Each call launches a coroutine that first stores a method row stamped with the clock's
 * current time. It then passes the arguments to DiaryArgumentsRecorder, so the row is written
 * before the arguments are recorded.
 */
package com.yandex.passport.internal.report.diary

import android.os.Bundle
import com.yandex.passport.common.TimeSource
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryMethod
import com.yandex.passport.internal.features.MetricaLoggingFeature
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.ui.router.RoadSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DiaryRecorder(
    private val dearDiaryFeature: MetricaLoggingFeature,
    private val clock: TimeSource,
    private val entityRecorder: DiaryEntityRecorder,
    private val argumentsRecorder: DiaryArgumentsRecorder,
    coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * Coroutines start on the main dispatcher, and the entity recorder itself moves the DAO work
     * to IO.
     */
    private val scope = CoroutineScope(coroutineDispatchers.main)

    private fun isEnabled() = dearDiaryFeature.isEnabled

    /**
     * The feature flag is read at call time, and when it is off nothing is launched and null is
     * returned instead of the Job. A non-null correction replaces roadSign.name for both the
     * method row and the arguments.
     */
    fun recordIntentData(roadSign: RoadSign, bundle: Bundle, correction: String?) = if (isEnabled()) {
        scope.launch {
            val name = correction ?: roadSign.name
            entityRecorder.recordMethodEntity(DiaryMethod(0, name, true, clock.currentTimeMillis()))
            argumentsRecorder.recordIntentArguments(name, roadSign, bundle)
        }
    } else null

    /**
     * Works like recordIntentData, except that the row's boolean is false instead of true and the
     * name comes from method.methodName.
     */
    fun <T> recordMethod(method: ApiMethod2<T>) = if (isEnabled()) {
        scope.launch {
            entityRecorder.recordMethodEntity(DiaryMethod(0, method.methodName, false, clock.currentTimeMillis()))
            argumentsRecorder.recordMethodArguments(method)
        }
    } else null
}
