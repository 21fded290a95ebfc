/*
 * Asks the server to revoke an account's master token, using the network client chosen for the
 * account's environment. Failures go to analytics and the log instead of being thrown: a bad
 * response is reported as a code, and an exception is reported as an exception.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import logging.LogLevel
import logging.Logger

internal class TokenRevoker(
    private val databaseHelper: DatabaseHelper,
    private val clientChooser: EnvironmentClientMap,
    private val eventReporter: AnalyticsReporter,
) {
    fun revoke(account: MasterAccount) {
        try {
            val client = clientChooser.getClient(account.uid.environment)
            val responseCode = client.revokeToken(account.masterToken)
            // The range 200..300 is inclusive, so 300 counts as success; for example, 204 passes
            // silently while 401 is logged and reported.
            if (responseCode !in 200..300) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "revoke token failed with response code $responseCode")
                }
                eventReporter.reportResponseCode(responseCode)
            }
        } catch (exception: Exception) {
            // The exception is swallowed, so the caller cannot tell whether revocation succeeded.
            eventReporter.reportRevokeException(exception)
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "revoke token failed with exception", exception)
            }
        }
    }
}
