/*
 * Creates ShowAuthCodeUseCase for Dagger from providers of dispatchers, a UrlRestorer and a
 * PersonProfileHelper. get() resolves all three on each call and passes them to newInstance, so
 * each call returns a newly built use case. ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory
 * takes a provider of this type.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.UrlRestorer;
import dagger.internal.Factory;

public final class ShowAuthCodeUseCase_Factory implements Factory<ShowAuthCodeUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * Despite its name, this field supplies the UrlRestorer, which is passed second.
	 */
	private final javax.inject.Provider<UrlRestorer> networkProvider;
	private final javax.inject.Provider<PersonProfileHelper> helperProvider;

	public ShowAuthCodeUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<UrlRestorer> networkProvider,
		javax.inject.Provider<PersonProfileHelper> helperProvider) {
		this.coroutineProvider = coroutineProvider;
		this.networkProvider = networkProvider;
		this.helperProvider = helperProvider;
	}

	public static ShowAuthCodeUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<UrlRestorer> networkProvider,
		javax.inject.Provider<PersonProfileHelper> helperProvider) {
		return new ShowAuthCodeUseCase_Factory(coroutineProvider, networkProvider, helperProvider);
	}

	public static ShowAuthCodeUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		UrlRestorer urlRestorer,
		PersonProfileHelper personProfileHelper) {
		return new ShowAuthCodeUseCase(coroutineDispatchers, urlRestorer, personProfileHelper);
	}

	@Override
	public ShowAuthCodeUseCase get() {
		// Providers are asked left to right. If one throws, those after it are skipped and no use
		// case is built.
		return newInstance(coroutineProvider.get(), networkProvider.get(), helperProvider.get());
	}
}
