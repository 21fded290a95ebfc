/*
 * Produces RegisterPhonishUseCase instances for Dagger from a dispatcher provider and a
 * RegisterPhonishRequest provider. Both are kept as final fields and resolved on each get(), which
 * delegates construction to newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest;
import dagger.internal.Factory;

public final class RegisterPhonishUseCase_Factory implements Factory<RegisterPhonishUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	private final javax.inject.Provider<RegisterPhonishRequest> requestProvider;

	public RegisterPhonishUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<RegisterPhonishRequest> requestProvider) {
		this.coroutineProvider = coroutineProvider;
		this.requestProvider = requestProvider;
	}

	public static RegisterPhonishUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<RegisterPhonishRequest> requestProvider) {
		return new RegisterPhonishUseCase_Factory(coroutineProvider, requestProvider);
	}

	/**
	 * Calls the use case constructor directly with values that are already resolved, so callers
	 * holding the dependencies can skip the providers; get() also ends here.
	 */
	public static RegisterPhonishUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		RegisterPhonishRequest registerPhonishRequest) {
		return new RegisterPhonishUseCase(coroutineDispatchers, registerPhonishRequest);
	}

	@Override
	public RegisterPhonishUseCase get() {
		return newInstance(coroutineProvider.get(), requestProvider.get());
	}
}
