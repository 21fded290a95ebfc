/*
 * Creates the nested GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy for Dagger and gives it
 * dispatchers and a GetUserMenuUrlUseCase. get() resolves both providers on each call and builds
 * the policy through newInstance. The policy therefore wraps whatever use case the provider
 * returns at that moment.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import dagger.internal.Factory;

public final class GetUserMenuUrlUseCase_UserMenuUrlRetryPolicy_Factory implements Factory<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * Any provider of the use case fits here, including GetUserMenuUrlUseCase_Factory, because
	 * Dagger factories are providers. Through that factory, every policy gets a newly built use
	 * case.
	 */
	private final javax.inject.Provider<GetUserMenuUrlUseCase> useCaseProvider;

	public GetUserMenuUrlUseCase_UserMenuUrlRetryPolicy_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetUserMenuUrlUseCase> useCaseProvider) {
		this.coroutineProvider = coroutineProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static GetUserMenuUrlUseCase_UserMenuUrlRetryPolicy_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetUserMenuUrlUseCase> useCaseProvider) {
		return new GetUserMenuUrlUseCase_UserMenuUrlRetryPolicy_Factory(coroutineProvider, useCaseProvider);
	}

	public static GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy newInstance(
		CoroutineDispatchers coroutineDispatchers,
		GetUserMenuUrlUseCase getUserMenuUrlUseCase) {
		return new GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy(coroutineDispatchers, getUserMenuUrlUseCase);
	}

	@Override
	public GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy get() {
		return newInstance(coroutineProvider.get(), useCaseProvider.get());
	}
}
