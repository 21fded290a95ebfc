/*
 * Builds a ModernAccountRefresher for Dagger from eleven dependencies, each fetched from its own
 * Provider, plus a held PassportModule whose provideAccountsSyncHelper does the actual
 * construction. The constructor and create only store the module and the providers, so nothing is
 * resolved until get runs, and building the factory never triggers dependency construction. Each
 * get call resolves every provider again and calls the module once more; the factory keeps no
 * result of its own. The static provideAccounts lets generated code build the refresher from
 * already-resolved values without a factory instance.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.analytics.AccountEventReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.MegaUserInfoFeature;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 账户工厂类，用于创建和提供ModernAccountRefresher实例
public final class AccountsFactory implements Factory<ModernAccountRefresher> {
    // PassportModule实例，用于提供账户同步助手
    private final PassportModule module;
    // 账户提供者
    private final Provider<AccountsUpdater> accountsProvider;
    // 时间提供者
    private final Provider<TimeSource> commonProvider;
    // 协程提供者
    private final Provider<CoroutineDispatchers> coroutineProvider;
    // 升级状态用例提供者
    private final Provider<GetUpgradeStatusUseCase> upgraderProvider;
    // 获取用户信息请求提供者
    private final Provider<GetUserInfoRequest> requestProvider;
    // 更新儿童信息用例提供者
    private final Provider<UpdateChildrenInfoUseCase> usecaseProvider;
    // 分析报告提供者
    private final Provider<AccountEventReporter> analyticsProvider;
    // 获取所有用户信息用例提供者
    private final Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;
    // 特性提供者
    private final Provider<MegaUserInfoFeature> featuresProvider;
    // 数据库助手提供者
    private final Provider<DatabaseHelper> databaseProvider;
    // 语言提供者
    private final Provider<UiLanguageProvider> langProvider;

    // 构造函数，初始化AccountsFactory实例
    public AccountsFactory(PassportModule module,
                            Provider<AccountsUpdater> accountsProvider,
                            Provider<TimeSource> commonProvider,
                            Provider<CoroutineDispatchers> coroutineProvider,
                            Provider<GetUpgradeStatusUseCase> upgraderProvider,
                            Provider<GetUserInfoRequest> requestProvider,
                            Provider<UpdateChildrenInfoUseCase> usecaseProvider,
                            Provider<AccountEventReporter> analyticsProvider,
                            Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider,
                            Provider<MegaUserInfoFeature> featuresProvider,
                            Provider<DatabaseHelper> databaseProvider,
                            Provider<UiLanguageProvider> langProvider) {
        // The module is stored as an instance, not as a Provider, because provideAccounts calls
        // its method directly; every other dependency is stored as a Provider and is not resolved
        // here.
        this.module = module;
        this.accountsProvider = accountsProvider;
        // Despite its name, commonProvider supplies the TimeSource, which becomes the second
        // argument to provideAccountsSyncHelper.
        this.commonProvider = commonProvider;
        this.coroutineProvider = coroutineProvider;
        this.upgraderProvider = upgraderProvider;
        this.requestProvider = requestProvider;
        // usecaseProvider supplies the UpdateChildrenInfoUseCase, which is passed sixth.
        this.usecaseProvider = usecaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.getAllUserInfoUseCaseProvider = getAllUserInfoUseCaseProvider;
        // featuresProvider supplies the MegaUserInfoFeature, which is passed ninth, just before
        // the DatabaseHelper.
        this.featuresProvider = featuresProvider;
        this.databaseProvider = databaseProvider;
        this.langProvider = langProvider;
    }

    // 静态方法，用于创建AccountsFactory实例
    public static AccountsFactory create(PassportModule module,
                                         Provider<AccountsUpdater> accountsProvider,
                                         Provider<TimeSource> commonProvider,
                                         Provider<CoroutineDispatchers> coroutineProvider,
                                         Provider<GetUpgradeStatusUseCase> upgraderProvider,
                                         Provider<GetUserInfoRequest> requestProvider,
                                         Provider<UpdateChildrenInfoUseCase> usecaseProvider,
                                         Provider<AccountEventReporter> analyticsProvider,
                                         Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider,
                                         Provider<MegaUserInfoFeature> featuresProvider,
                                         Provider<DatabaseHelper> databaseProvider,
                                         Provider<UiLanguageProvider> langProvider) {
        // create is a plain pass-through to the constructor with no checks, so a null Provider
        // only surfaces as a NullPointerException when get calls it.
        return new AccountsFactory(module,
                accountsProvider,
                commonProvider,
                coroutineProvider,
                upgraderProvider,
                requestProvider,
                usecaseProvider,
                analyticsProvider,
                getAllUserInfoUseCaseProvider,
                featuresProvider,
                databaseProvider,
                langProvider);
    }

    // 静态方法，用于提供ModernAccountRefresher实例
    public static ModernAccountRefresher provideAccounts(PassportModule instance,
                                                         AccountsUpdater accountsUpdater,
                                                         TimeSource timeSource,
                                                         CoroutineDispatchers coroutineDispatchers,
                                                         GetUpgradeStatusUseCase upgradeStatusUseCase,
                                                         GetUserInfoRequest getUserInfoRequest,
                                                         UpdateChildrenInfoUseCase updateChildrenInfoUseCase,
                                                         AccountEventReporter accountEventReporter,
                                                         GetAllUserInfoUseCase getAllUserInfoUseCase,
                                                         MegaUserInfoFeature feature,
                                                         DatabaseHelper databaseHelper,
                                                         UiLanguageProvider uiLanguageProvider) {
        // Dagger's checkNotNullFromProvides returns the module's result unchanged, or throws a
        // NullPointerException when it is null, so callers never receive null. The module method
        // is named provideAccountsSyncHelper, yet its result is typed here as
        // ModernAccountRefresher.
        return Preconditions.checkNotNullFromProvides(instance.provideAccountsSyncHelper(accountsUpdater,
                timeSource,
                coroutineDispatchers,
                upgradeStatusUseCase,
                getUserInfoRequest,
                updateChildrenInfoUseCase,
                accountEventReporter,
                getAllUserInfoUseCase,
                feature,
                databaseHelper,
                uiLanguageProvider));
    }

    /**
     * Every call resolves all eleven providers and asks the module for a refresher again. Whether
     * that yields a new object depends on the module and on the bindings behind each provider, not
     * on this factory.
     */
    @Override
    public ModernAccountRefresher get() {
        // Java evaluates arguments left to right, so the providers are asked in the listed order,
        // accounts first and language last. If one of them throws, for example the fifth, the six
        // after it are never resolved and the module is not called.
        return provideAccounts(this.module,
                this.accountsProvider.get(),
                this.commonProvider.get(),
                this.coroutineProvider.get(),
                this.upgraderProvider.get(),
                this.requestProvider.get(),
                this.usecaseProvider.get(),
                this.analyticsProvider.get(),
                this.getAllUserInfoUseCaseProvider.get(),
                this.featuresProvider.get(),
                this.databaseProvider.get(),
                this.langProvider.get());
    }
}
