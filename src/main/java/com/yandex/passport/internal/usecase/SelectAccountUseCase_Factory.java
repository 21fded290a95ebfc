/*
 * Constructs SelectAccountUseCase for Dagger from four providers: dispatchers, BootstrapAccounts,
 * CurrentAccountHolder and AnalyticsReporter. They are stored at construction and resolved
 * together on every get(). get() passes them to newInstance in constructor order and returns the
 * new use case.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountHolder;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import dagger.internal.Factory;

public final class SelectAccountUseCase_Factory implements Factory<SelectAccountUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	private final javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider;
	/**
	 * Supplies the CurrentAccountHolder, the same type that GetUserMenuUrlUseCase receives.
	 * Whether both get one instance depends on how the provider is bound, not on this class.
	 */
	private final javax.inject.Provider<CurrentAccountHolder> accountProvider;
	/**
	 * Supplies the AnalyticsReporter, which is passed last.
	 */
	private final javax.inject.Provider<AnalyticsReporter> analyticsProvider;

	public SelectAccountUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider,
		javax.inject.Provider<CurrentAccountHolder> accountProvider,
		javax.inject.Provider<AnalyticsReporter> analyticsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.bootstrapAccountsProvider = bootstrapAccountsProvider;
		this.accountProvider = accountProvider;
		this.analyticsProvider = analyticsProvider;
	}

	public static SelectAccountUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider,
		javax.inject.Provider<CurrentAccountHolder> accountProvider,
		javax.inject.Provider<AnalyticsReporter> analyticsProvider) {
		return new SelectAccountUseCase_Factory(coroutineProvider, bootstrapAccountsProvider, accountProvider, analyticsProvider);
	}

	/**
	 * Performs no lookups, so it serves code that already holds all four dependencies, such as
	 * tests.
	 */
	public static SelectAccountUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		BootstrapAccounts bootstrapAccounts,
		CurrentAccountHolder currentAccountHolder,
		AnalyticsReporter analyticsReporter) {
		return new SelectAccountUseCase(coroutineDispatchers, bootstrapAccounts, currentAccountHolder, analyticsReporter);
	}

	@Override
	public SelectAccountUseCase get() {
		// If any provider throws, the build is aborted, and the providers listed after it are not
		// resolved on that call.
		return newInstance(coroutineProvider.get(), bootstrapAccountsProvider.get(), accountProvider.get(), analyticsProvider.get());
	}
}
