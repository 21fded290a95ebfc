/*
 * Produces GetAllUserInfoUseCase instances for Dagger from a dispatcher provider and a
 * GetUserInfoRequest provider. Each get() resolves both providers and calls the use case
 * constructor through newInstance, which builds a new use case for every call.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest;
import dagger.internal.Factory;

public final class GetAllUserInfoUseCase_Factory implements Factory<GetAllUserInfoUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * Supplies the request object that the use case receives. It is resolved only inside get(),
	 * never at construction.
	 */
	private final javax.inject.Provider<GetUserInfoRequest> requestProvider;

	public GetAllUserInfoUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetUserInfoRequest> requestProvider) {
		this.coroutineProvider = coroutineProvider;
		this.requestProvider = requestProvider;
	}

	public static GetAllUserInfoUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetUserInfoRequest> requestProvider) {
		return new GetAllUserInfoUseCase_Factory(coroutineProvider, requestProvider);
	}

	public static GetAllUserInfoUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		GetUserInfoRequest getUserInfoRequest) {
		return new GetAllUserInfoUseCase(coroutineDispatchers, getUserInfoRequest);
	}

	@Override
	public GetAllUserInfoUseCase get() {
		return newInstance(coroutineProvider.get(), requestProvider.get());
	}
}
