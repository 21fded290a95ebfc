package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import gc.e_2;

/**
 * Builds the nested retry policy around a ShowAuthCodeUseCase. The use case is read from its own
 * source on each get(), never constructed here.
 */
public final class ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory implements e_2<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<ShowAuthCodeUseCase> useCaseProvider;

	public ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<ShowAuthCodeUseCase> useCaseProvider) {
		this.coroutineProvider = coroutineProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<ShowAuthCodeUseCase> useCaseProvider) {
		return new ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory(coroutineProvider, useCaseProvider);
	}

	public static ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy newInstance(
		CoroutineDispatchers coroutineDispatchers,
		ShowAuthCodeUseCase showAuthCodeUseCase) {
		return new ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy(coroutineDispatchers, showAuthCodeUseCase);
	}

	@Override
	public ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy get() {
		// The dispatchers are read first, then the use case, as the arguments are evaluated left
		// to right.
		return newInstance(coroutineProvider.get(), useCaseProvider.get());
	}
}
