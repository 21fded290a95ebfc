/*
 * Creates GetMasterAccountUseCase for Dagger by combining a CoroutineDispatchers provider with a
 * BootstrapAccounts provider. Both providers are stored at construction and resolved together on
 * each get(), which delegates to newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import dagger.internal.Factory;

public final class GetMasterAccountUseCase_Factory implements Factory<GetMasterAccountUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * BootstrapAccounts is also injected into LoginUserInfoUseCase and SelectAccountUseCase
	 * through their factories in this package. Whether they all share one instance depends on how
	 * each provider is bound, not on this class.
	 */
	private final javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider;

	public GetMasterAccountUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.bootstrapAccountsProvider = bootstrapAccountsProvider;
	}

	public static GetMasterAccountUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider) {
		return new GetMasterAccountUseCase_Factory(coroutineProvider, bootstrapAccountsProvider);
	}

	public static GetMasterAccountUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		BootstrapAccounts bootstrapAccounts) {
		return new GetMasterAccountUseCase(coroutineDispatchers, bootstrapAccounts);
	}

	@Override
	public GetMasterAccountUseCase get() {
		return newInstance(coroutineProvider.get(), bootstrapAccountsProvider.get());
	}
}
