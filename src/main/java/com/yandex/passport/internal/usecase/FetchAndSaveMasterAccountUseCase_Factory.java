package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import gc.e_2;

/**
 * Builds a FetchAndSaveMasterAccountUseCase from dispatchers, a LoginUserInfoUseCase and an
 * AccountsSaver. Each get() makes a new instance.
 */
public final class FetchAndSaveMasterAccountUseCase_Factory implements e_2<FetchAndSaveMasterAccountUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<LoginUserInfoUseCase> loginUserInfoProvider;
	private final id.a_2<AccountsSaver> accountsProvider;

	public FetchAndSaveMasterAccountUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<LoginUserInfoUseCase> loginUserInfoProvider,
		id.a_2<AccountsSaver> accountsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.loginUserInfoProvider = loginUserInfoProvider;
		this.accountsProvider = accountsProvider;
	}

	public static FetchAndSaveMasterAccountUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<LoginUserInfoUseCase> loginUserInfoProvider,
		id.a_2<AccountsSaver> accountsProvider) {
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
		// The LoginUserInfoUseCase source is read on every call, before the AccountsSaver, so
		// whatever that source does to produce a value happens on each get().
		return newInstance(coroutineProvider.get(), loginUserInfoProvider.get(), accountsProvider.get());
	}
}
