/*
 * Writes diary method and parameter rows through the insert DAO. Each write switches to the IO
 * dispatcher, so callers on any thread can await it. Each insert sits between debug log lines that
 * are emitted only when the Logger is enabled.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryInsertDaoBase
import com.yandex.passport.internal.database.diary.DiaryMethod
import com.yandex.passport.internal.database.diary.DiaryParameter
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.Logger

internal class DiaryEntityRecorder(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val recordDao: DiaryInsertDaoBase
) {
    /**
     * Suspends until the method row is inserted. The id from insertMethod appears only in the
     * debug log, and the function returns Unit.
     */
    suspend fun recordMethodEntity(method: DiaryMethod) {
        withContext(coroutineDispatchers.io) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "recording method entity: $method")
            }
            val id = recordDao.insertMethod(method)
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, message = "method entity recorded with id=$id")
            }
            id
        }
    }

    /**
     * Follows the same flow as recordMethodEntity but calls insertParameter, and the id again goes
     * only to the debug log.
     */
    suspend fun recordParameterEntity(parameter: DiaryParameter) {
        withContext(coroutineDispatchers.io) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "parameter entity recorded: $parameter")
            }
            val id = recordDao.insertParameter(parameter)
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, message = "parameter entity recorded with id=$id")
            }
            id
        }
    }
}
