/*
 * Supplies DisablePhonishUseCase objects to Dagger from a dispatcher provider and a
 * PreferenceStorage provider, both kept as fields. get() resolves both providers on every call and
 * passes them to newInstance, so each call yields a newly constructed use case.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;
import dagger.internal.Factory;

public final class DisablePhonishUseCase_Factory implements Factory<DisablePhonishUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	private final javax.inject.Provider<PreferenceStorage> storageProvider;

	public DisablePhonishUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<PreferenceStorage> storageProvider) {
		this.coroutineProvider = coroutineProvider;
		this.storageProvider = storageProvider;
	}

	public static DisablePhonishUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<PreferenceStorage> storageProvider) {
		return new DisablePhonishUseCase_Factory(coroutineProvider, storageProvider);
	}

	/**
	 * Lets code that already holds both dependencies, for example a test, build the use case
	 * without providers; get() also ends here.
	 */
	public static DisablePhonishUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		PreferenceStorage preferenceStorage) {
		return new DisablePhonishUseCase(coroutineDispatchers, preferenceStorage);
	}

	@Override
	public DisablePhonishUseCase get() {
		return newInstance(coroutineProvider.get(), storageProvider.get());
	}
}
