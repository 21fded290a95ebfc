/*
 * Constructs FetchAndSaveMasterAccountUseCase for Dagger from three providers: coroutine
 * dispatchers, a LoginUserInfoUseCase and an AccountsSaver. The providers are held from
 * construction. get() resolves all three on each call and passes them to newInstance in the same
 * order as the constructor parameters.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import dagger.internal.Factory;

public final class FetchAndSaveMasterAccountUseCase_Factory implements Factory<FetchAndSaveMasterAccountUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * LoginUserInfoUseCase_Factory in this package is itself a provider of this type. When it is
	 * bound here, each get() also resolves that use case's eight dependencies.
	 */
	private final javax.inject.Provider<LoginUserInfoUseCase> loginUserInfoProvider;
	private final javax.inject.Provider<AccountsSaver> accountsProvider;

	public FetchAndSaveMasterAccountUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<LoginUserInfoUseCase> loginUserInfoProvider,
		javax.inject.Provider<AccountsSaver> accountsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.loginUserInfoProvider = loginUserInfoProvider;
		this.accountsProvider = accountsProvider;
	}

	public static FetchAndSaveMasterAccountUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<LoginUserInfoUseCase> loginUserInfoProvider,
		javax.inject.Provider<AccountsSaver> accountsProvider) {
		return new FetchAndSaveMasterAccountUseCase_Factory(coroutineProvider, loginUserInfoProvider, accountsProvider);
	}

	public static FetchAndSaveMasterAccountUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		LoginUserInfoUseCase loginUserInfoUseCase,
		AccountsSaver accountsSaver) {
		return new FetchAndSaveMasterAccountUseCase(coroutineDispatchers, loginUserInfoUseCase, accountsSaver);
	}

	@Override
	public FetchAndSaveMasterAccountUseCase get() {
		// Provider lookups run left to right, so a provider that throws stops the build, and the
		// later providers are not resolved on that call.
		return newInstance(coroutineProvider.get(), loginUserInfoProvider.get(), accountsProvider.get());
	}
}
