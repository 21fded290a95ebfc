/*
 * Turns each finished challenge into the next step: a successful challenge goes back to routing
 * with the same bouncer parameters, and a failed one ends the flow with a loading result.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class ChallengeFinishMiddleware : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // Actions of any other type are dropped here, so each ChallengeFinished action yields
        // exactly one output action.
        return actions.filterIsInstance<BouncerAction.ChallengeFinished>()
            .map { action ->
                action.mapChallengeFinished()
            }
    }

    private fun BouncerAction.ChallengeFinished.mapChallengeFinished() = if (result) {
        BouncerAction.Route(bouncerParameters = bouncerParameters)
    } else {
        BouncerAction.OnResult(BouncerResult.LoadingResult)
    }
}
