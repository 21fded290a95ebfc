package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.account.CurrentAccountHolder;
import gc.e_2;

/**
 * Builds a GetUserMenuUrlUseCase from four stored sources. Each get() call makes a new use case
 * object.
 */
public final class GetUserMenuUrlUseCase_Factory implements e_2<GetUserMenuUrlUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<CurrentAccountHolder> accountProvider;
	private final id.a_2<GetAuthorizationUrlUseCase> authorizationUrlProvider;
	private final id.a_2<UiLanguageProvider> langProvider;

	/**
	 * The constructor only stores the sources. None of them is asked for a value until get() runs,
	 * so building this factory resolves nothing.
	 */
	public GetUserMenuUrlUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<CurrentAccountHolder> accountProvider,
		id.a_2<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		id.a_2<UiLanguageProvider> langProvider) {
		this.coroutineProvider = coroutineProvider;
		this.accountProvider = accountProvider;
		this.authorizationUrlProvider = authorizationUrlProvider;
		this.langProvider = langProvider;
	}

	public static GetUserMenuUrlUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<CurrentAccountHolder> accountProvider,
		id.a_2<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		id.a_2<UiLanguageProvider> langProvider) {
		return new GetUserMenuUrlUseCase_Factory(coroutineProvider, accountProvider, authorizationUrlProvider, langProvider);
	}

	public static GetUserMenuUrlUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		CurrentAccountHolder currentAccountHolder,
		GetAuthorizationUrlUseCase getAuthorizationUrlUseCase,
		UiLanguageProvider uiLanguageProvider) {
		return new GetUserMenuUrlUseCase(coroutineDispatchers, currentAccountHolder, getAuthorizationUrlUseCase, uiLanguageProvider);
	}

	@Override
	public GetUserMenuUrlUseCase get() {
		// Java evaluates arguments left to right, so the sources are read in parameter order:
		// dispatchers, account holder, authorization URL use case, then language.
		return newInstance(coroutineProvider.get(), accountProvider.get(), authorizationUrlProvider.get(), langProvider.get());
	}
}
