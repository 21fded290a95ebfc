/*
 * For each ChildSelected action, reports an empty badge list for the child's uid. It then emits
 * ShowMansion with the login properties pointed at that child.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class SelectChildMiddleware(
    private val badgesReporter: BadgesReporter
) : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions.filterIsInstance<BouncerAction.ChildSelected>()
            .map {
                badgesReporter.reportBadges(it.childAccount.uid.value, listOf())
                BouncerAction.ShowMansion(
                    it.loginProperties.copy(
                        selectedUid = it.childAccount.uid,
                        isMasterAccount = it.childAccount.isWebAmSlave
                    )
                )
            }
    }
}
