/*
 * Builds LoginUserInfoUseCase for Dagger from eight providers: dispatchers, GetAllUserInfoUseCase,
 * PlaceReporter, MegaUserInfoFeature, DatabaseHelper, UiLanguageProvider, AccountsUpdater and
 * BootstrapAccounts. The constructor only stores the providers. get() resolves all eight on each
 * call, left to right, and passes them to newInstance, which forwards them in the same order to
 * the use case constructor. FetchAndSaveMasterAccountUseCase_Factory takes a provider of this use
 * case, so building that use case can cascade into these eight lookups.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.MegaUserInfoFeature;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import dagger.internal.Factory;

public final class LoginUserInfoUseCase_Factory implements Factory<LoginUserInfoUseCase> {

	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;
	/**
	 * Can be backed by GetAllUserInfoUseCase_Factory. In that case each get() here also resolves a
	 * dispatcher and a GetUserInfoRequest.
	 */
	private final javax.inject.Provider<GetAllUserInfoUseCase> userInfoProvider;
	/**
	 * Supplies the single PlaceReporter, which is passed third to the constructor.
	 */
	private final javax.inject.Provider<PlaceReporter> reportersProvider;
	/**
	 * Supplies the MegaUserInfoFeature object, which is passed fourth.
	 */
	private final javax.inject.Provider<MegaUserInfoFeature> featuresProvider;
	/**
	 * Supplies the DatabaseHelper, which is passed fifth.
	 */
	private final javax.inject.Provider<DatabaseHelper> databaseProvider;
	private final javax.inject.Provider<UiLanguageProvider> langProvider;
	private final javax.inject.Provider<AccountsUpdater> accountsUpdaterProvider;
	private final javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider;

	public LoginUserInfoUseCase_Factory(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetAllUserInfoUseCase> userInfoProvider,
		javax.inject.Provider<PlaceReporter> reportersProvider,
		javax.inject.Provider<MegaUserInfoFeature> featuresProvider,
		javax.inject.Provider<DatabaseHelper> databaseProvider,
		javax.inject.Provider<UiLanguageProvider> langProvider,
		javax.inject.Provider<AccountsUpdater> accountsUpdaterProvider,
		javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider) {
		this.coroutineProvider = coroutineProvider;
		this.userInfoProvider = userInfoProvider;
		this.reportersProvider = reportersProvider;
		this.featuresProvider = featuresProvider;
		this.databaseProvider = databaseProvider;
		this.langProvider = langProvider;
		this.accountsUpdaterProvider = accountsUpdaterProvider;
		this.bootstrapAccountsProvider = bootstrapAccountsProvider;
	}

	public static LoginUserInfoUseCase_Factory create(
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
		javax.inject.Provider<GetAllUserInfoUseCase> userInfoProvider,
		javax.inject.Provider<PlaceReporter> reportersProvider,
		javax.inject.Provider<MegaUserInfoFeature> featuresProvider,
		javax.inject.Provider<DatabaseHelper> databaseProvider,
		javax.inject.Provider<UiLanguageProvider> langProvider,
		javax.inject.Provider<AccountsUpdater> accountsUpdaterProvider,
		javax.inject.Provider<BootstrapAccounts> bootstrapAccountsProvider) {
		// Only stores the providers and resolves none of them, so the wiring can create this
		// factory before any dependency is ready.
		return new LoginUserInfoUseCase_Factory(coroutineProvider, userInfoProvider, reportersProvider, featuresProvider, databaseProvider, langProvider, accountsUpdaterProvider, bootstrapAccountsProvider);
	}

	public static LoginUserInfoUseCase newInstance(
		CoroutineDispatchers coroutineDispatchers,
		GetAllUserInfoUseCase getAllUserInfoUseCase,
		PlaceReporter placeReporter,
		MegaUserInfoFeature megaUserInfoFeature,
		DatabaseHelper databaseHelper,
		UiLanguageProvider uiLanguageProvider,
		AccountsUpdater accountsUpdater,
		BootstrapAccounts bootstrapAccounts) {
		return new LoginUserInfoUseCase(coroutineDispatchers, getAllUserInfoUseCase, placeReporter, megaUserInfoFeature, databaseHelper, uiLanguageProvider, accountsUpdater, bootstrapAccounts);
	}

	@Override
	public LoginUserInfoUseCase get() {
		// Makes eight lookups per call. A provider that throws aborts construction, and the
		// providers after it in this list are never asked.
		return newInstance(coroutineProvider.get(), userInfoProvider.get(), reportersProvider.get(), featuresProvider.get(), databaseProvider.get(), langProvider.get(), accountsUpdaterProvider.get(), bootstrapAccountsProvider.get());
	}
}
