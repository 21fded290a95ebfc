/*
 * Gathers twelve injected middleware into one ChildMiddlewareChain over BouncerAction, so whatever
 * consumes the chain receives them as a single list through get. The class keeps no state beyond
 * the constructor references, and get is the only way they leave it.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import store.ChildMiddlewareChain
import store.Middleware

/**
 * Property names do not match their types (loadAccounts holds a BadgeMiddleware, sortAccounts a
 * ConfirmAction, setCurrentAccount a ProcessMiddleware), so match entries by type when editing.
 */
internal class BouncerChildMiddlewareChain(
    private val loadAccounts: BadgeMiddleware,
    private val sortAccounts: ConfirmAction,
    private val selectAccount: SelectAccountMiddleware,
    private val selectChildMiddleware: SelectChildMiddleware,
    private val showLogin: ShowMansionMiddleware,
    private val startSloth: StartSlothMiddleware,
    private val processFallbackResult: ProcessFallbackResultMiddleware,
    private val challengeStart: ChallengeMiddleware,
    private val challengeFinish: ChallengeFinishMiddleware,
    private val setCurrentAccount: ProcessMiddleware,
    private val deleteBlockedMiddleware: DeleteBlockedMiddleware,
    private val checkConnectionMiddleware: CheckConnectionMiddleware,
) : ChildMiddlewareChain<BouncerAction> {

    /**
     * Builds a new read-only list on every call, in constructor order, so adding a middleware
     * means also choosing its position here.
     */
    override fun get(): List<Middleware<BouncerAction>> = listOf(
        loadAccounts,
        sortAccounts,
        selectAccount,
        selectChildMiddleware,
        showLogin,
        startSloth,
        processFallbackResult,
        challengeStart,
        challengeFinish,
        setCurrentAccount,
        deleteBlockedMiddleware,
        checkConnectionMiddleware,
    )
}
