package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.UrlRestorer;
import gc.e_2;

/**
 * Builds a ShowAuthCodeUseCase. networkProvider holds the UrlRestorer and helperProvider the
 * PersonProfileHelper.
 */
public final class ShowAuthCodeUseCase_Factory implements e_2<ShowAuthCodeUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<UrlRestorer> networkProvider;
	private final id.a_2<PersonProfileHelper> helperProvider;

	public ShowAuthCodeUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<UrlRestorer> networkProvider,
		id.a_2<PersonProfileHelper> helperProvider) {
		this.coroutineProvider = coroutineProvider;
		this.networkProvider = networkProvider;
		this.helperProvider = helperProvider;
	}

	public static ShowAuthCodeUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<UrlRestorer> networkProvider,
		id.a_2<PersonProfileHelper> helperProvider) {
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
		// Each call reads all three sources in order and returns a new use case. No instance is
		// reused between calls.
		return newInstance(coroutineProvider.get(), networkProvider.get(), helperProvider.get());
	}
}
