package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest;
import gc.e_2;

/**
 * GetAllUserInfoUseCase wraps a GetUserInfoRequest. LoginUserInfoUseCase_Factory takes this use
 * case as its second source.
 */
public final class GetAllUserInfoUseCase_Factory implements e_2<GetAllUserInfoUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<GetUserInfoRequest> requestProvider;

	public GetAllUserInfoUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<GetUserInfoRequest> requestProvider) {
		this.coroutineProvider = coroutineProvider;
		this.requestProvider = requestProvider;
	}

	public static GetAllUserInfoUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<GetUserInfoRequest> requestProvider) {
		return new GetAllUserInfoUseCase_Factory(coroutineProvider, requestProvider);
	}

	public static GetAllUserInfoUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		GetUserInfoRequest getUserInfoRequest) {
		return new GetAllUserInfoUseCase(coroutineDispatchers, getUserInfoRequest);
	}

	@Override
	public GetAllUserInfoUseCase get() {
		// Both sources are read on every call, so each returned use case is a new object.
		return newInstance(coroutineProvider.get(), requestProvider.get());
	}
}
