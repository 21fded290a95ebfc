/*
 * Dagger factory for AuthorizeByMasterTokenForMailishUseCase, built from dispatchers, a
 * LoginUserInfoUseCase and an AccountsSaver. One use case is thus an input to another, and that
 * input is resolved through its provider only when get() runs.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsUseCaseFactory implements Factory<AuthorizeByMasterTokenForMailishUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    /**
     * Supplies the nested LoginUserInfoUseCase; each get() of this factory asks it for one.
     */
    private final Provider<LoginUserInfoUseCase> tokenUseCaseProvider;
    private final Provider<AccountsSaver> accountsStoreProvider;

    public AccountsUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<LoginUserInfoUseCase> tokenUseCaseProvider, Provider<AccountsSaver> accountsStoreProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.tokenUseCaseProvider = tokenUseCaseProvider;
        this.accountsStoreProvider = accountsStoreProvider;
    }

    public static AccountsUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<LoginUserInfoUseCase> tokenUseCaseProvider, Provider<AccountsSaver> accountsStoreProvider) {
        return new AccountsUseCaseFactory(dispatchersProvider, tokenUseCaseProvider, accountsStoreProvider);
    }

    /**
     * Direct construction from resolved values. The order dispatchers, user-info use case, saver
     * follows the use case constructor.
     */
    public static AuthorizeByMasterTokenForMailishUseCase newInstance (CoroutineDispatchers dispatchers, LoginUserInfoUseCase tokenUseCase, AccountsSaver accountsStore) {
        return new AuthorizeByMasterTokenForMailishUseCase(dispatchers, tokenUseCase, accountsStore);
    }

    @Override
    public AuthorizeByMasterTokenForMailishUseCase get() {
        // Resolves the three providers left to right and returns a new use case each time.
        return newInstance(dispatchersProvider.get(), tokenUseCaseProvider.get(), accountsStoreProvider.get());
    }
}
