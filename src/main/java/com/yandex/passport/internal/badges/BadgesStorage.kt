/*
 * Keeps the badges configuration as raw text in a private file and stores the time it was written
 * in shared preferences, so callers can check freshness before reading. The cache counts as up to
 * date only while the file exists and that timestamp is less than one day old. Clearing both on
 * corruption makes the next check fail. All file and preference work runs on the IO dispatcher.
 */
package com.yandex.passport.internal.badges

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.report.reporters.BadgesReporter
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

internal class BadgesStorage(
    context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val badgesReporter: BadgesReporter
) {

    private companion object {
        const val KEY_LAST_UPDATE = "last_update"

        const val PREFS_NAME_BADGES = "badges"
        const val FILE_NAME_BADGES = "badges"
    }

    private val preferences =
        context.getSharedPreferences(PREFS_NAME_BADGES, Context.MODE_PRIVATE)
    private val badgesFile = File(context.filesDir, FILE_NAME_BADGES)

    private fun isCacheFresh(): Boolean {
        val lastFetch = preferences.getLong(KEY_LAST_UPDATE, 0L)
        val delta = System.currentTimeMillis() - lastFetch
        // With no stored timestamp the default 0 makes the delta far above one day, so the cache
        // is stale; a negative delta, as when the clock moves back, is stale too.
        return delta in 0 until TimeUnit.DAYS.toMillis(1)
    }

    @SuppressLint("ApplySharedPref")
    suspend fun notifyBadgesConfigCorrupted() {
        badgesReporter.reportClosed()
        withContext(coroutineDispatchers.io) {
            try {
                // commit() writes synchronously, which blocks only the IO dispatcher here; any
                // exception is swallowed.
                preferences.edit().remove(KEY_LAST_UPDATE).commit()
                badgesFile.delete()
            } catch (_: Exception) {
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    suspend fun cacheBadgesConfig(config: String) {
        withContext(coroutineDispatchers.io) {
            try {
                // The file is written before the timestamp, so if the write throws, no new
                // timestamp is stored.
                badgesFile.writeText(config)
                preferences.edit().putLong(KEY_LAST_UPDATE, System.currentTimeMillis()).commit()
                badgesReporter.reportDismissed()
            } catch (e: Exception) {
                badgesReporter.reportFetchError(e)
            }
        }
    }

    suspend fun getCachedBadgesConfig(): String? = withContext(coroutineDispatchers.io) {
        try {
            return@withContext badgesFile.readText()
        } catch (e: Exception) {
            badgesReporter.reportSaveError(e)
        }
        // Reached only when reading throws, for example when the file is missing.
        null
    }

    suspend fun isBadgesConfigUpToDate(): Boolean = withContext(coroutineDispatchers.io) {
        val result = badgesFile.exists() && isCacheFresh()
        if (!result) {
            badgesReporter.reportOpened()
        }
        result
    }
}
