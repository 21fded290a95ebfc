/*
 * Builds the nested ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy for Dagger from a dispatcher
 * provider and a ShowAuthCodeUseCase provider. On each get() both providers are resolved, and
 * newInstance builds the policy around the use case returned at that moment.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import dagger.internal.Factory;

public final class ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory implements Factory<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory can take a ShowAuthCodeUseCase_Factory
	 * here, because Dagger factories are providers. In that case every policy gets its own new use
	 * case along with that use case's three dependencies.
	 */
	private final javax.inject.Provider<ShowAuthCodeUseCase> useCaseProvider;

	public ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<ShowAuthCodeUseCase> useCaseProvider) {
		this.coroutineProvider = coroutineProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<ShowAuthCodeUseCase> useCaseProvider) {
		return new ShowAuthCodeUseCase_ShowAuthCodeRetryPolicy_Factory(coroutineProvider, useCaseProvider);
	}

	public static ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy newInstance(
		CoroutineDispatchers coroutineDispatchers,
		ShowAuthCodeUseCase showAuthCodeUseCase) {
		return new ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy(coroutineDispatchers, showAuthCodeUseCase);
	}

	@Override
	public ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy get() {
		return newInstance(coroutineProvider.get(), useCaseProvider.get());
	}
}
