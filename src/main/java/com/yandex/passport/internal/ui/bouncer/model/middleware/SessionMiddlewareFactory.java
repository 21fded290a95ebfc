/*
 * Builds the BouncerChildMiddlewareChain out of twelve middleware objects, each of a type produced
 * by another factory in this package, for example BadgeMiddleware from BadgeMiddlewareFactory,
 * ProcessFallbackResultMiddleware from BouncerStateMiddlewareFactory and ChallengeMiddleware from
 * ChallengeMiddlewareFactory. The constructor only stores twelve Providers. get() resolves all of
 * them in declaration order, and newInstance passes them positionally to the chain constructor.
 * Two of the parts, ChallengeFinishMiddleware and CheckConnectionMiddleware, come from factories
 * with no dependencies of their own.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionMiddlewareFactory implements Factory<BouncerChildMiddlewareChain> {

    private final Provider<BadgeMiddleware> badgeProvider;

    /**
     * Provider of ConfirmAction, built by LoginUseCaseMiddlewareFactory from an
     * AccountSortUseCase.
     */
    private final Provider<ConfirmAction> loginProvider;

    /**
     * SelectAccountMiddleware and the next field's SelectChildMiddleware both depend on a
     * BadgesReporter.
     */
    private final Provider<SelectAccountMiddleware> submitProvider;

    private final Provider<SelectChildMiddleware> showProvider;

    private final Provider<ShowMansionMiddleware> featureProvider;

    /**
     * StartSlothMiddleware, from SlothMiddlewareFactory, and ShowMansionMiddleware in the field
     * above both depend on SlothFeature.
     */
    private final Provider<StartSlothMiddleware> slothProvider;

    private final Provider<ProcessFallbackResultMiddleware> slothEventProvider;

    private final Provider<ChallengeMiddleware> challengeProvider;

    private final Provider<ChallengeFinishMiddleware> errorStateProvider;

    private final Provider<ProcessMiddleware> processProvider;

    /**
     * DeleteBlockedMiddleware is built from BootstrapAccounts and DeleteAccountUseCase by
     * AccountsMiddlewareFactory.
     */
    private final Provider<DeleteBlockedMiddleware> accountsProvider;

    private final Provider<CheckConnectionMiddleware> plainProvider;

    public SessionMiddlewareFactory(
            Provider<BadgeMiddleware> badgeProvider,
            Provider<ConfirmAction> loginProvider,
            Provider<SelectAccountMiddleware> submitProvider,
            Provider<SelectChildMiddleware> showProvider,
            Provider<ShowMansionMiddleware> featureProvider,
            Provider<StartSlothMiddleware> slothProvider,
            Provider<ProcessFallbackResultMiddleware> slothEventProvider,
            Provider<ChallengeMiddleware> challengeProvider,
            Provider<ChallengeFinishMiddleware> errorStateProvider,
            Provider<ProcessMiddleware> processProvider,
            Provider<DeleteBlockedMiddleware> accountsProvider,
            Provider<CheckConnectionMiddleware> plainProvider) {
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
        // Each call makes twelve Provider lookups, evaluated left to right; an exception from any
        // one aborts the rest and no chain is created. Every call returns a new chain, though its
        // parts are shared whenever their Providers return shared instances.
        return newInstance(badgeProvider.get(), loginProvider.get(), submitProvider.get(), showProvider.get(), featureProvider.get(), slothProvider.get(), slothEventProvider.get(), challengeProvider.get(), errorStateProvider.get(), processProvider.get(), accountsProvider.get(), plainProvider.get());
    }

    public static SessionMiddlewareFactory create(
            Provider<BadgeMiddleware> badgeProvider,
            Provider<ConfirmAction> loginProvider,
            Provider<SelectAccountMiddleware> submitProvider,
            Provider<SelectChildMiddleware> showProvider,
            Provider<ShowMansionMiddleware> featureProvider,
            Provider<StartSlothMiddleware> slothProvider,
            Provider<ProcessFallbackResultMiddleware> slothEventProvider,
            Provider<ChallengeMiddleware> challengeProvider,
            Provider<ChallengeFinishMiddleware> errorStateProvider,
            Provider<ProcessMiddleware> processProvider,
            Provider<DeleteBlockedMiddleware> accountsProvider,
            Provider<CheckConnectionMiddleware> plainProvider) {
        return new SessionMiddlewareFactory(badgeProvider, loginProvider, submitProvider, showProvider, featureProvider, slothProvider, slothEventProvider, challengeProvider, errorStateProvider, processProvider, accountsProvider, plainProvider);
    }

    /**
     * Arguments are matched purely by position to the BouncerChildMiddlewareChain constructor, in
     * the same order as the fields and as get() passes them.
     */
    public static BouncerChildMiddlewareChain newInstance(BadgeMiddleware badge, ConfirmAction login, SelectAccountMiddleware submit, SelectChildMiddleware show, ShowMansionMiddleware feature, StartSlothMiddleware sloth, ProcessFallbackResultMiddleware slothEvent, ChallengeMiddleware challenge, ChallengeFinishMiddleware errorState, ProcessMiddleware process, DeleteBlockedMiddleware accounts, CheckConnectionMiddleware plain) {
        return new BouncerChildMiddlewareChain(badge, login, submit, show, feature, sloth, slothEvent, challenge, errorState, process, accounts, plain);
    }
}
