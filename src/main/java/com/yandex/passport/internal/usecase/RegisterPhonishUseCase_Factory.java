package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest;
import gc.e_2;

/**
 * Each get() builds a new RegisterPhonishUseCase, reading both sources at that moment.
 */
public final class RegisterPhonishUseCase_Factory implements e_2<RegisterPhonishUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<RegisterPhonishRequest> requestProvider;

	/**
	 * A null source is stored without a check. It only fails, with a NullPointerException, when
	 * get() dereferences it.
	 */
	public RegisterPhonishUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<RegisterPhonishRequest> requestProvider) {
		this.coroutineProvider = coroutineProvider;
		this.requestProvider = requestProvider;
	}

	public static RegisterPhonishUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<RegisterPhonishRequest> requestProvider) {
		return new RegisterPhonishUseCase_Factory(coroutineProvider, requestProvider);
	}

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
