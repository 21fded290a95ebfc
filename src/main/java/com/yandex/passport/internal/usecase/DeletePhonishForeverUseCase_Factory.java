/*
 * Builds DeletePhonishForeverUseCase instances for Dagger from a CoroutineDispatchers provider and
 * a DisablePhonishRequest provider. Both providers are stored once, at construction. Each get()
 * call pulls one value from each provider and hands them to newInstance, which calls the use case
 * constructor directly.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest;
import dagger.internal.Factory;

public final class DeletePhonishForeverUseCase_Factory implements Factory<DeletePhonishForeverUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	private final javax.inject.Provider<DisablePhonishRequest> requestProvider;

	public DeletePhonishForeverUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<DisablePhonishRequest> requestProvider) {
		this.coroutineProvider = coroutineProvider;
		this.requestProvider = requestProvider;
	}

	/**
	 * Only wraps the providers and resolves neither of them, so nothing is fetched until get()
	 * runs.
	 */
	public static DeletePhonishForeverUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<DisablePhonishRequest> requestProvider) {
		return new DeletePhonishForeverUseCase_Factory(coroutineProvider, requestProvider);
	}

	public static DeletePhonishForeverUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		DisablePhonishRequest disablePhonishRequest) {
		return new DeletePhonishForeverUseCase(coroutineDispatchers, disablePhonishRequest);
	}

	@Override
	public DeletePhonishForeverUseCase get() {
		// Arguments are evaluated left to right, so if the dispatcher provider throws, the request
		// provider is never asked.
		return newInstance(coroutineProvider.get(), requestProvider.get());
	}
}
