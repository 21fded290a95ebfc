/*
 * Supplies LoadAccountsUseCaseFactory objects to Dagger. It keeps five providers: dispatchers,
 * GetAuthorizationUrlUseCase, UiLanguageProvider, UrlProvider and MasterAccountTokenCleaner. On
 * every get() it resolves each of them and passes the values to newInstance in constructor order.
 * Nothing is cached, so each get() returns a newly constructed object.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.network.UrlProvider;
import dagger.internal.Factory;

public final class LoadAccountsUseCaseFactory_Factory implements Factory<LoadAccountsUseCaseFactory> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	private final javax.inject.Provider<GetAuthorizationUrlUseCase> authorizationUrlProvider;
	private final javax.inject.Provider<UiLanguageProvider> langProvider;
	/**
	 * Despite its name, this field supplies the UrlProvider, which is passed fourth to the
	 * constructor.
	 */
	private final javax.inject.Provider<UrlProvider> networkProvider;
	/**
	 * Supplies the MasterAccountTokenCleaner, which is the last constructor argument.
	 */
	private final javax.inject.Provider<MasterAccountTokenCleaner> tokensProvider;

	public LoadAccountsUseCaseFactory_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		javax.inject.Provider<UiLanguageProvider> langProvider,
		javax.inject.Provider<UrlProvider> networkProvider,
		javax.inject.Provider<MasterAccountTokenCleaner> tokensProvider) {
		this.coroutineProvider = coroutineProvider;
		this.authorizationUrlProvider = authorizationUrlProvider;
		this.langProvider = langProvider;
		this.networkProvider = networkProvider;
		this.tokensProvider = tokensProvider;
	}

	public static LoadAccountsUseCaseFactory_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		javax.inject.Provider<UiLanguageProvider> langProvider,
		javax.inject.Provider<UrlProvider> networkProvider,
		javax.inject.Provider<MasterAccountTokenCleaner> tokensProvider) {
		return new LoadAccountsUseCaseFactory_Factory(coroutineProvider, authorizationUrlProvider, langProvider, networkProvider, tokensProvider);
	}

	/**
	 * The argument order must match the LoadAccountsUseCaseFactory constructor. All five parameter
	 * types differ, so a mismatch fails to compile instead of silently swapping dependencies.
	 */
	public static LoadAccountsUseCaseFactory newInstance(
		CoroutineDispatchers coroutineDispatchers,
		GetAuthorizationUrlUseCase getAuthorizationUrlUseCase,
		UiLanguageProvider uiLanguageProvider,
		UrlProvider urlProvider,
		MasterAccountTokenCleaner masterAccountTokenCleaner) {
		return new LoadAccountsUseCaseFactory(coroutineDispatchers, getAuthorizationUrlUseCase, uiLanguageProvider, urlProvider, masterAccountTokenCleaner);
	}

	@Override
	public LoadAccountsUseCaseFactory get() {
		// Providers are resolved left to right, and an exception from one leaves the later ones
		// unresolved.
		return newInstance(coroutineProvider.get(), authorizationUrlProvider.get(), langProvider.get(), networkProvider.get(), tokensProvider.get());
	}
}
