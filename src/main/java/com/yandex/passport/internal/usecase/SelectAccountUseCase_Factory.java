package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountHolder;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import gc.e_2;

/**
 * Each get() makes a new SelectAccountUseCase from dispatchers, bootstrap accounts, the current
 * account holder and the analytics reporter.
 */
public final class SelectAccountUseCase_Factory implements e_2<SelectAccountUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<BootstrapAccounts> bootstrapAccountsProvider;
	private final id.a_2<CurrentAccountHolder> accountProvider;
	private final id.a_2<AnalyticsReporter> analyticsProvider;

	/**
	 * Nothing is read or checked here. A null source surfaces only as a NullPointerException in
	 * get().
	 */
	public SelectAccountUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<BootstrapAccounts> bootstrapAccountsProvider,
		id.a_2<CurrentAccountHolder> accountProvider,
		id.a_2<AnalyticsReporter> analyticsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.bootstrapAccountsProvider = bootstrapAccountsProvider;
		this.accountProvider = accountProvider;
		this.analyticsProvider = analyticsProvider;
	}

	public static SelectAccountUseCase_Factory create(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<BootstrapAccounts> bootstrapAccountsProvider,
		id.a_2<CurrentAccountHolder> accountProvider,
		id.a_2<AnalyticsReporter> analyticsProvider) {
		return new SelectAccountUseCase_Factory(coroutineProvider, bootstrapAccountsProvider, accountProvider, analyticsProvider);
	}

	public static SelectAccountUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		BootstrapAccounts bootstrapAccounts,
		CurrentAccountHolder currentAccountHolder,
		AnalyticsReporter analyticsReporter) {
		return new SelectAccountUseCase(coroutineDispatchers, bootstrapAccounts, currentAccountHolder, analyticsReporter);
	}

	@Override
	public SelectAccountUseCase get() {
		// Per argument order, the bootstrap accounts are obtained before the current account
		// holder, and the analytics reporter is read last.
		return newInstance(coroutineProvider.get(), bootstrapAccountsProvider.get(), accountProvider.get(), analyticsProvider.get());
	}
}
