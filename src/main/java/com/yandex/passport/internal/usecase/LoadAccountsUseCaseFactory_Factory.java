package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.network.UrlProvider;
import gc.e_2;

/**
 * Produces a LoadAccountsUseCaseFactory. Each get() here yields a new one of those, not a
 * load-accounts use case.
 */
public final class LoadAccountsUseCaseFactory_Factory implements e_2<LoadAccountsUseCaseFactory> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<GetAuthorizationUrlUseCase> authorizationUrlProvider;
	private final id.a_2<UiLanguageProvider> langProvider;
	/**
	 * networkProvider supplies the UrlProvider and tokensProvider the MasterAccountTokenCleaner.
	 * Both names follow the package, not the type.
	 */
	private final id.a_2<UrlProvider> networkProvider;
	private final id.a_2<MasterAccountTokenCleaner> tokensProvider;

	public LoadAccountsUseCaseFactory_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		id.a_2<UiLanguageProvider> langProvider,
		id.a_2<UrlProvider> networkProvider,
		id.a_2<MasterAccountTokenCleaner> tokensProvider) {
		this.coroutineProvider = coroutineProvider;
		this.authorizationUrlProvider = authorizationUrlProvider;
		this.langProvider = langProvider;
		this.networkProvider = networkProvider;
		this.tokensProvider = tokensProvider;
	}

	public static LoadAccountsUseCaseFactory_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<GetAuthorizationUrlUseCase> authorizationUrlProvider,
		id.a_2<UiLanguageProvider> langProvider,
		id.a_2<UrlProvider> networkProvider,
		id.a_2<MasterAccountTokenCleaner> tokensProvider) {
		return new LoadAccountsUseCaseFactory_Factory(coroutineProvider, authorizationUrlProvider, langProvider, networkProvider, tokensProvider);
	}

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
		// Sources are read in constructor order: dispatchers, authorization URL use case,
		// language, URL provider, then token cleaner.
		return newInstance(coroutineProvider.get(), authorizationUrlProvider.get(), langProvider.get(), networkProvider.get(), tokensProvider.get());
	}
}
