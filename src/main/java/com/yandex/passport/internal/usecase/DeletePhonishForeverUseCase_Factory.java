package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest;
import gc.e_2;

/**
 * Makes a new DeletePhonishForeverUseCase on every get(). It reads the dispatchers and the
 * DisablePhonishRequest again each time.
 */
public final class DeletePhonishForeverUseCase_Factory implements e_2<DeletePhonishForeverUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<DisablePhonishRequest> requestProvider;

	public DeletePhonishForeverUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<DisablePhonishRequest> requestProvider) {
		this.coroutineProvider = coroutineProvider;
		this.requestProvider = requestProvider;
	}

	public static DeletePhonishForeverUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<DisablePhonishRequest> requestProvider) {
		return new DeletePhonishForeverUseCase_Factory(coroutineProvider, requestProvider);
	}

	/**
	 * This is a static route for callers that already hold both values. get() delegates here, so
	 * both routes build the object the same way.
	 */
	public static DeletePhonishForeverUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		DisablePhonishRequest disablePhonishRequest) {
		return new DeletePhonishForeverUseCase(coroutineDispatchers, disablePhonishRequest);
	}

	@Override
	public DeletePhonishForeverUseCase get() {
		return newInstance(coroutineProvider.get(), requestProvider.get());
	}
}
