/*
 * Syncs accounts once per SSO application group at startup, using the first app in each group
 * whose sync does not throw, and then announces a bootstrap action.
 */
package com.yandex.passport.internal.sso

import androidx.annotation.WorkerThread
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import logging.LogLevel
import logging.Logger

internal class SsoBootstrapper(
    private val ssoResolver: SsoApplicationsResolver,
    private val ssoAnnouncer: SsoAnnouncer,
    private val ssoAccountsSyncHelper: SsoAccountsSyncHelper
) {
    @WorkerThread
    fun bootstrap() {
        val groups = ssoResolver.applicationGroups()
        for (group in groups) {
            // One successful sync per group is enough
            for (app in group.applications()) {
                try {
                    ssoAccountsSyncHelper.syncAccount(
                        app.packageName(),
                        SsoAccountsSyncHelper.Action.BOOTSTRAP
                    )
                    // Stops at the first success, so later apps in the group are not synced.
                    break
                } catch (e: Exception) {
                    // A failure is only logged, and the loop goes on to the next app.
                    if (Logger.isEnabled()) {
                        Logger.log(
                            LogLevel.DEBUG, null, "Failed to sync action with ${app.packageName()}", e
                        )
                    }
                }
            }
        }
        // Runs even if every sync in every group failed.
        ssoAnnouncer.announce(SsoAnnouncer.Action.BOOTSTRAP)
    }
}
