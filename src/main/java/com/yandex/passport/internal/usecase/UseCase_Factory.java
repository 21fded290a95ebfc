/*
 * Builds the generic UseCase<TParams, TResult> for Dagger, where TParams must extend
 * AccountHolder. Only dispatchers and a MasterTokenBackend are injected. The two type parameters
 * appear only in signatures, so the caller of create or newInstance fixes them at compile time.
 * get() resolves both providers on each call and returns a new UseCase.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.AccountHolder;
import com.yandex.passport.internal.network.backend.MasterTokenBackend;
import dagger.internal.Factory;

public final class UseCase_Factory<TParams extends AccountHolder, TResult> implements Factory<UseCase<TParams, TResult>> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * Supplies the MasterTokenBackend, which is passed second to the UseCase constructor. It is
	 * resolved on each get(), not at construction.
	 */
	private final javax.inject.Provider<MasterTokenBackend> backendProvider;

	public UseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<MasterTokenBackend> backendProvider) {
		this.coroutineProvider = coroutineProvider;
		this.backendProvider = backendProvider;
	}

	public static <TParams extends AccountHolder, TResult> UseCase_Factory<TParams, TResult> create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<MasterTokenBackend> backendProvider) {
		return new UseCase_Factory<>(coroutineProvider, backendProvider);
	}

	public static <TParams extends AccountHolder, TResult> UseCase<TParams, TResult> newInstance(
		CoroutineDispatchers coroutineDispatchers,
		MasterTokenBackend masterTokenBackend) {
		return new UseCase<>(coroutineDispatchers, masterTokenBackend);
	}

	@Override
	public UseCase<TParams, TResult> get() {
		return newInstance(coroutineProvider.get(), backendProvider.get());
	}
}
