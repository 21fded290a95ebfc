/*
 * Converts an account choice into a client-token request. For each AccountSelected action, it
 * first reports that account's badges. It then emits ClientTokenRequired, which wraps a Success
 * result for the account with the carousel scenario. No other action type produces output.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.ScenarioType
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class SelectAccountMiddleware(
    private val badgesReporter: BadgesReporter
) : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions.filterIsInstance<BouncerAction.AccountSelected>()
            .map {
                // The reporting call runs inside map, so it finishes before the
                // ClientTokenRequired action for the same selection is emitted.
                badgesReporter.reportBadges(it.masterAccount.uid.value, it.badges)

                BouncerAction.ClientTokenRequired(
                    BouncerResult.Success(
                        masterAccount = it.masterAccount,
                        additionalActionResponse = null,
                        scenarioType = ScenarioType.CAROUSEL,
                        null
                    )
                )
            }
    }
}
