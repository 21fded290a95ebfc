/*
 * Runs each DiaryUploadDao call on dispatchers.io and returns the DAO's result unchanged. The
 * wrapper keeps no state and adds no caching or locking, so callers must order reads, inserts and
 * deletes themselves.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryEntry
import com.yandex.passport.internal.database.diary.DiaryUploadDao
import kotlinx.coroutines.withContext

/**
 * Provides a suspend API to [DiaryUploadDao]; the wrapper executes the queries
 * using an *internal* dispatcher.
 */
class DiaryUploadDaoWrapper(
    val wrapped: DiaryUploadDao,
    private val dispatchers: CoroutineDispatchers
) {
    suspend fun getLastUploadTimestamp(): Long = withContext(dispatchers.io) {
        wrapped.getLastUploadTimestamp()
    }

    /**
     * A null from the DAO is passed straight through to the caller.
     */
    suspend fun getFirstIssueTimestamp(): Long? = withContext(dispatchers.io) {
        wrapped.getFirstIssueTimestamp()
    }

    /**
     * Both timestamps and the entry are forwarded in the same order, without checks.
     */
    suspend fun getMethodStats(
        timestampDeleteFrom: Long,
        timestampDeleteTo: Long,
        entry: DiaryEntry
    ): List<DiaryMethodStats> = withContext(dispatchers.io) {
        wrapped.getMethodStats(timestampDeleteFrom, timestampDeleteTo, entry)
    }

    suspend fun getParameterStats(
        timestampDeleteFrom: Long,
        timestampDeleteTo: Long,
        entry: DiaryEntry
    ): List<DiaryParameterStats> = withContext(dispatchers.io) {
        wrapped.getParameterStats(timestampDeleteFrom, timestampDeleteTo, entry)
    }

    suspend fun insertAndGet(entry: DiaryEntry): DiaryEntry? = withContext(dispatchers.io) {
        wrapped.insertAndGet(entry)
    }

    suspend fun deleteUploaded(deleteBefore: Long) {
        // The explicit Unit type argument makes the block's value Unit, so whatever deleteUploaded
        // returns is discarded.
        withContext<Unit>(dispatchers.io) {
            wrapped.deleteUploaded(deleteBefore)
        }
    }
}
