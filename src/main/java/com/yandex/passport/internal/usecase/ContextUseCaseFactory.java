/*
 * Supplies ContextUseCase objects to Dagger, building each from an Android Context, dispatchers,
 * an UpdateAvatarRequest, BootstrapAccounts and an AccountSynchronizer. The constructor and create
 * store the five providers. get() resolves them and forwards the values to newInstance, which
 * calls the ContextUseCase constructor in the same order.
 */
package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextUseCaseFactory implements Factory<ContextUseCase> {
    /**
     * Here the Context comes first, ahead of the dispatchers, unlike most factories in this
     * package, and the argument order in get() follows that.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<UpdateAvatarRequest> requestsProvider;
    private final Provider<BootstrapAccounts> accountsProvider;
    /**
     * Carries the AccountSynchronizer, the fifth and last constructor argument.
     */
    private final Provider<AccountSynchronizer> accountsTokenProvider;

    public ContextUseCaseFactory (Provider<Context> contextProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<UpdateAvatarRequest> requestsProvider, Provider<BootstrapAccounts> accountsProvider, Provider<AccountSynchronizer> accountsTokenProvider) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.requestsProvider = requestsProvider;
        this.accountsProvider = accountsProvider;
        this.accountsTokenProvider = accountsTokenProvider;
    }

    public static ContextUseCaseFactory create (Provider<Context> contextProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<UpdateAvatarRequest> requestsProvider, Provider<BootstrapAccounts> accountsProvider, Provider<AccountSynchronizer> accountsTokenProvider) {
        return new ContextUseCaseFactory(contextProvider, dispatchersProvider, requestsProvider, accountsProvider, accountsTokenProvider);
    }

    public static ContextUseCase newInstance (Context context, CoroutineDispatchers dispatchers, UpdateAvatarRequest requests, BootstrapAccounts accounts, AccountSynchronizer accountsToken) {
        return new ContextUseCase(context, dispatchers, requests, accounts, accountsToken);
    }

    @Override
    public ContextUseCase get() {
        // Each call also resolves the Context provider, so the Context handed over is whatever
        // that provider returns at call time. A new ContextUseCase is returned every time.
        return newInstance(contextProvider.get(), dispatchersProvider.get(), requestsProvider.get(), accountsProvider.get(), accountsTokenProvider.get());
    }
}
