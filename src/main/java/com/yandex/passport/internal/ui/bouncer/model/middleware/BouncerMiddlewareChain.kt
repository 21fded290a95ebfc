/*
 * Bundles eight store middleware into a MiddlewareChain, each typed over both BouncerAction and
 * BouncerState, so unlike the child chain's entries these see state as well as actions.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import store.MiddlewareChain
import store.StoreMiddleware

/**
 * Набор из middleware и actions
 */
internal class BouncerMiddlewareChain(
    private val deleteAccount: AuthAction,
    private val getClientToken: GetClientToken,
    private val verifyResult: ValidationAction,
    private val finishRegistration: FinishRegistration,
    private val processEvent: ErrorMiddleware,
    private val route: Route,
    private val restart: Restart,
    private val reloginActor: ReloginActor
) : MiddlewareChain<BouncerAction, BouncerState> {

    /**
     * Returns a new list on each call in constructor order, so a newly injected middleware takes
     * part only once it is also listed here.
     */
    override fun get(): List<StoreMiddleware<BouncerAction, BouncerState>> = listOf(
        deleteAccount,
        getClientToken,
        verifyResult,
        finishRegistration,
        processEvent,
        route,
        restart,
        reloginActor
    )
}
