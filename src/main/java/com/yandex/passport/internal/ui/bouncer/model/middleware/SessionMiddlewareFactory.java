package com.yandex.passport.internal.ui.bouncer.model.middleware;

import gc.e_2;
import id.a_2;

/**
 * Builds a BouncerChildMiddlewareChain from twelve parts. Match fields to parts by type, not by
 * name: loginProvider carries ConfirmAction, and plainProvider carries CheckConnectionMiddleware.
 */
public final class SessionMiddlewareFactory implements e_2<BouncerChildMiddlewareChain> {

    private final a_2<BadgeMiddleware> badgeProvider;

    private final a_2<ConfirmAction> loginProvider;

    private final a_2<SelectAccountMiddleware> submitProvider;

    private final a_2<SelectChildMiddleware> showProvider;

    private final a_2<ShowMansionMiddleware> featureProvider;

    private final a_2<StartSlothMiddleware> slothProvider;

    private final a_2<ProcessFallbackResultMiddleware> slothEventProvider;

    private final a_2<ChallengeMiddleware> challengeProvider;

    private final a_2<ChallengeFinishMiddleware> errorStateProvider;

    private final a_2<ProcessMiddleware> processProvider;

    private final a_2<DeleteBlockedMiddleware> accountsProvider;

    private final a_2<CheckConnectionMiddleware> plainProvider;

    /**
     * Only stores the twelve references. Nothing is fetched until get() runs, so constructing this
     * factory has no other effect.
     */
    public SessionMiddlewareFactory(
            a_2<BadgeMiddleware> badgeProvider,
            a_2<ConfirmAction> loginProvider,
            a_2<SelectAccountMiddleware> submitProvider,
            a_2<SelectChildMiddleware> showProvider,
            a_2<ShowMansionMiddleware> featureProvider,
            a_2<StartSlothMiddleware> slothProvider,
            a_2<ProcessFallbackResultMiddleware> slothEventProvider,
            a_2<ChallengeMiddleware> challengeProvider,
            a_2<ChallengeFinishMiddleware> errorStateProvider,
            a_2<ProcessMiddleware> processProvider,
            a_2<DeleteBlockedMiddleware> accountsProvider,
            a_2<CheckConnectionMiddleware> plainProvider) {
        this.badgeProvider = badgeProvider;
        this.loginProvider = loginProvider;
        this.submitProvider = submitProvider;
        this.showProvider = showProvider;
        this.featureProvider = featureProvider;
        this.slothProvider = slothProvider;
        this.slothEventProvider = slothEventProvider;
        this.challengeProvider = challengeProvider;
        this.errorStateProvider = errorStateProvider;
        this.processProvider = processProvider;
        this.accountsProvider = accountsProvider;
        this.plainProvider = plainProvider;
    }

    @Override
    public BouncerChildMiddlewareChain get() {
        // Arguments are evaluated left to right, so the twelve get() calls run in field order.
        // They repeat for every chain, and no chain is kept between calls.
        return newInstance(badgeProvider.get(), loginProvider.get(), submitProvider.get(), showProvider.get(), featureProvider.get(), slothProvider.get(), slothEventProvider.get(), challengeProvider.get(), errorStateProvider.get(), processProvider.get(), accountsProvider.get(), plainProvider.get());
    }

    public static SessionMiddlewareFactory create(
            a_2<BadgeMiddleware> badgeProvider,
            a_2<ConfirmAction> loginProvider,
            a_2<SelectAccountMiddleware> submitProvider,
            a_2<SelectChildMiddleware> showProvider,
            a_2<ShowMansionMiddleware> featureProvider,
            a_2<StartSlothMiddleware> slothProvider,
            a_2<ProcessFallbackResultMiddleware> slothEventProvider,
            a_2<ChallengeMiddleware> challengeProvider,
            a_2<ChallengeFinishMiddleware> errorStateProvider,
            a_2<ProcessMiddleware> processProvider,
            a_2<DeleteBlockedMiddleware> accountsProvider,
            a_2<CheckConnectionMiddleware> plainProvider) {
        return new SessionMiddlewareFactory(badgeProvider, loginProvider, submitProvider, showProvider, featureProvider, slothProvider, slothEventProvider, challengeProvider, errorStateProvider, processProvider, accountsProvider, plainProvider);
    }

    /**
     * Passes parts straight through in the positional order the chain constructor takes. When
     * adding a part, keep this list, the fields, create() and get() aligned.
     */
    public static BouncerChildMiddlewareChain newInstance(BadgeMiddleware badge, ConfirmAction login, SelectAccountMiddleware submit, SelectChildMiddleware show, ShowMansionMiddleware feature, StartSlothMiddleware sloth, ProcessFallbackResultMiddleware slothEvent, ChallengeMiddleware challenge, ChallengeFinishMiddleware errorState, ProcessMiddleware process, DeleteBlockedMiddleware accounts, CheckConnectionMiddleware plain) {
        return new BouncerChildMiddlewareChain(badge, login, submit, show, feature, sloth, slothEvent, challenge, errorState, process, accounts, plain);
    }
}
