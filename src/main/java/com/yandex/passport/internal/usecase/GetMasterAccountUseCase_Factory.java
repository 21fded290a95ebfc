package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import gc.e_2;

/**
 * Builds a GetMasterAccountUseCase from dispatchers and BootstrapAccounts. SelectAccountUseCase
 * and LoginUserInfoUseCase also take that account source.
 */
public final class GetMasterAccountUseCase_Factory implements e_2<GetMasterAccountUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<BootstrapAccounts> bootstrapAccountsProvider;

	public GetMasterAccountUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<BootstrapAccounts> bootstrapAccountsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.bootstrapAccountsProvider = bootstrapAccountsProvider;
	}

	public static GetMasterAccountUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<BootstrapAccounts> bootstrapAccountsProvider) {
		return new GetMasterAccountUseCase_Factory(coroutineProvider, bootstrapAccountsProvider);
	}

	/**
	 * The two parameter types differ, so passing them swapped fails to compile instead of
	 * miswiring.
	 */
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
