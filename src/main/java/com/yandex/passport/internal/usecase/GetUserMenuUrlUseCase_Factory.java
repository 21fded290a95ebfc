/*
 * Builds GetUserMenuUrlUseCase for Dagger from four providers: dispatchers, a
 * CurrentAccountHolder, a GetAuthorizationUrlUseCase and a UiLanguageProvider. The providers are
 * fixed at construction. get() resolves all four in declaration order and passes them to
 * newInstance, which uses the same order for the constructor.
 * GetUserMenuUrlUseCase_UserMenuUrlRetryPolicy_Factory takes a provider of this use case, so this
 * factory can feed it.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.account.CurrentAccountHolder;
import dagger.internal.Factory;

public final class GetUserMenuUrlUseCase_Factory implements Factory<GetUserMenuUrlUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	private final javax.inject.Provider<CurrentAccountHolder> accountProvider;
	/**
	 * LoadAccountsUseCaseFactory receives the same GetAuthorizationUrlUseCase type, but here the
	 * value always comes from this factory's own provider.
	 */
	private final javax.inject.Provider<GetAuthorizationUrlUseCase> authorizationUrlProvider;
	private final javax.inject.Provider<UiLanguageProvider> langProvider;

	public GetUserMenuUrlUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<CurrentAccountHolder> accountProvider,
		javax.inject.Provider<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		javax.inject.Provider<UiLanguageProvider> langProvider) {
		this.coroutineProvider = coroutineProvider;
		this.accountProvider = accountProvider;
		this.authorizationUrlProvider = authorizationUrlProvider;
		this.langProvider = langProvider;
	}

	public static GetUserMenuUrlUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<CurrentAccountHolder> accountProvider,
		javax.inject.Provider<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		javax.inject.Provider<UiLanguageProvider> langProvider) {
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
		// Makes four provider lookups per call. If any lookup throws, the build is aborted and the
		// providers after it in the list are not resolved.
		return newInstance(coroutineProvider.get(), accountProvider.get(), authorizationUrlProvider.get(), langProvider.get());
	}
}
