/*
 * Builds LogoutUseCase for Dagger from nine providers: dispatchers, BootstrapAccounts, a
 * MasterAccountTokenCleaner, CurrentAccountHolder, PushSubscriber, PushSubscriptionScheduler,
 * CompositeFlagResolver, AnalyticsReporter and a DisablePhonishUseCase. The constructor and create
 * keep the providers. get() resolves all nine and passes them to newInstance, which calls the
 * LogoutUseCase constructor in the same order.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountHolder;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenPushUseCaseFactory implements Factory<LogoutUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<BootstrapAccounts> accountsProvider;
    private final Provider<MasterAccountTokenCleaner> tokensProvider;
    private final Provider<CurrentAccountHolder> accountProvider;
    /**
     * Two push types are injected: this field carries the PushSubscriber and pushTokenProvider
     * carries the PushSubscriptionScheduler. They are fifth and sixth in the constructor.
     */
    private final Provider<PushSubscriber> pushProvider;
    private final Provider<PushSubscriptionScheduler> pushTokenProvider;
    private final Provider<CompositeFlagResolver> flagsProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;
    /**
     * Supplies a nested DisablePhonishUseCase, the last constructor argument; each get() of this
     * factory asks this provider for one.
     */
    private final Provider<DisablePhonishUseCase> useCaseProvider;

    /**
     * Stores each provider unchanged with no null checks, so a null provider fails only when get()
     * reaches it.
     */
    public TokenPushUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<BootstrapAccounts> accountsProvider, Provider<MasterAccountTokenCleaner> tokensProvider, Provider<CurrentAccountHolder> accountProvider, Provider<PushSubscriber> pushProvider, Provider<PushSubscriptionScheduler> pushTokenProvider, Provider<CompositeFlagResolver> flagsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<DisablePhonishUseCase> useCaseProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.accountsProvider = accountsProvider;
        this.tokensProvider = tokensProvider;
        this.accountProvider = accountProvider;
        this.pushProvider = pushProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.flagsProvider = flagsProvider;
        this.analyticsProvider = analyticsProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static TokenPushUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<BootstrapAccounts> accountsProvider, Provider<MasterAccountTokenCleaner> tokensProvider, Provider<CurrentAccountHolder> accountProvider, Provider<PushSubscriber> pushProvider, Provider<PushSubscriptionScheduler> pushTokenProvider, Provider<CompositeFlagResolver> flagsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<DisablePhonishUseCase> useCaseProvider) {
        return new TokenPushUseCaseFactory(dispatchersProvider, accountsProvider, tokensProvider, accountProvider, pushProvider, pushTokenProvider, flagsProvider, analyticsProvider, useCaseProvider);
    }

    /**
     * For callers holding resolved values. The parameters account and accounts are the
     * CurrentAccountHolder and the BootstrapAccounts respectively, so check types, not names, when
     * editing.
     */
    public static LogoutUseCase newInstance (CoroutineDispatchers dispatchers, BootstrapAccounts accounts, MasterAccountTokenCleaner tokens, CurrentAccountHolder account, PushSubscriber push, PushSubscriptionScheduler pushToken, CompositeFlagResolver flags, AnalyticsReporter analytics, DisablePhonishUseCase useCase) {
        return new LogoutUseCase(dispatchers, accounts, tokens, account, push, pushToken, flags, analytics, useCase);
    }

    @Override
    public LogoutUseCase get() {
        // Makes nine lookups left to right, with the nested use case last, and returns a new
        // LogoutUseCase on every call.
        return newInstance(dispatchersProvider.get(), accountsProvider.get(), tokensProvider.get(), accountProvider.get(), pushProvider.get(), pushTokenProvider.get(), flagsProvider.get(), analyticsProvider.get(), useCaseProvider.get());
    }
}
