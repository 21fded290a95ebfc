package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.MegaUserInfoFeature;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import gc.e_2;

/**
 * The widest factory in this package: eight sources, each read on every get() to build a new
 * LoginUserInfoUseCase.
 */
public final class LoginUserInfoUseCase_Factory implements e_2<LoginUserInfoUseCase> {

	private final id.a_2<CoroutineDispatchers> coroutineProvider;
	private final id.a_2<GetAllUserInfoUseCase> userInfoProvider;
	/**
	 * reportersProvider holds a single PlaceReporter and featuresProvider the MegaUserInfoFeature.
	 * The plural names do not mean collections.
	 */
	private final id.a_2<PlaceReporter> reportersProvider;
	private final id.a_2<MegaUserInfoFeature> featuresProvider;
	private final id.a_2<DatabaseHelper> databaseProvider;
	private final id.a_2<UiLanguageProvider> langProvider;
	private final id.a_2<AccountsUpdater> accountsUpdaterProvider;
	private final id.a_2<BootstrapAccounts> bootstrapAccountsProvider;

	/**
	 * Parameter order must match newInstance and the LoginUserInfoUseCase constructor. All eight
	 * types differ, so a swap fails to compile rather than miswiring.
	 */
	public LoginUserInfoUseCase_Factory(
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<GetAllUserInfoUseCase> userInfoProvider,
		id.a_2<PlaceReporter> reportersProvider,
		id.a_2<MegaUserInfoFeature> featuresProvider,
		id.a_2<DatabaseHelper> databaseProvider,
		id.a_2<UiLanguageProvider> langProvider,
		id.a_2<AccountsUpdater> accountsUpdaterProvider,
		id.a_2<BootstrapAccounts> bootstrapAccountsProvider) {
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
		id.a_2<CoroutineDispatchers> coroutineProvider,
		id.a_2<GetAllUserInfoUseCase> userInfoProvider,
		id.a_2<PlaceReporter> reportersProvider,
		id.a_2<MegaUserInfoFeature> featuresProvider,
		id.a_2<DatabaseHelper> databaseProvider,
		id.a_2<UiLanguageProvider> langProvider,
		id.a_2<AccountsUpdater> accountsUpdaterProvider,
		id.a_2<BootstrapAccounts> bootstrapAccountsProvider) {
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
		// Reads run left to right. The user-info use case is fetched before the database helper
		// and the accounts updater, and bootstrap accounts come last.
		return newInstance(coroutineProvider.get(), userInfoProvider.get(), reportersProvider.get(), featuresProvider.get(), databaseProvider.get(), langProvider.get(), accountsUpdaterProvider.get(), bootstrapAccountsProvider.get());
	}
}
