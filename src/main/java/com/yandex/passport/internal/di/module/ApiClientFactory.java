/*
 * Supplies Dagger with an AuthUrlBuilder produced by NetworkModule's provideRcFrontendClient from
 * six resolved dependencies. The factory stores the module and six Providers, resolves them only
 * inside get, and hands the results to the static provideApiClient, which rejects a null result.
 * PassportClientFactory builds the same type from the same six dependencies through
 * provideTeamProductionFrontendClient instead, so which factory is bound decides which module
 * method makes the builder.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageDomainResolver;
import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.client.AuthUrlBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 提供AuthUrlBuilder实例的工厂类
public final class ApiClientFactory implements Factory<AuthUrlBuilder> {
    // 网络模块实例
    private final NetworkModule module;
    // 语言提供者
    private final Provider<UiLanguageProvider> langProvider;
    // 分析助手
    private final Provider<AnalyticsHelper> analyticsProvider;
    // 语言域名解析器
    private final Provider<LanguageDomainResolver> commonProvider;
    // URL提供者
    private final Provider<UrlProvider> networkProvider;
    // 应用详情提供者
    private final Provider<ApplicationDetailsProvider> commonProvider2;
    // 凭证解析器
    private final Provider<CredentialsResolver> credentialsProvider;

    // 构造函数，初始化字段
    public ApiClientFactory(NetworkModule module,
                            Provider<UiLanguageProvider> langProvider,
                            Provider<AnalyticsHelper> analyticsProvider,
                            Provider<LanguageDomainResolver> commonProvider,
                            Provider<UrlProvider> networkProvider,
                            Provider<ApplicationDetailsProvider> commonProvider2,
                            Provider<CredentialsResolver> credentialsProvider) {
        this.module = module;
        this.langProvider = langProvider;
        this.analyticsProvider = analyticsProvider;
        // commonProvider yields the LanguageDomainResolver and commonProvider2 the
        // ApplicationDetailsProvider. Their names differ only by the suffix, but their types
        // differ, so swapping the two assignments would not compile.
        this.commonProvider = commonProvider;
        // networkProvider supplies the UrlProvider, which is passed fourth to the module.
        this.networkProvider = networkProvider;
        this.commonProvider2 = commonProvider2;
        this.credentialsProvider = credentialsProvider;
    }

    // 静态工厂方法，创建ApiClientFactory实例
    public static ApiClientFactory create(NetworkModule module,
                                          Provider<UiLanguageProvider> langProvider,
                                          Provider<AnalyticsHelper> analyticsProvider,
                                          Provider<LanguageDomainResolver> commonProvider,
                                          Provider<UrlProvider> networkProvider,
                                          Provider<ApplicationDetailsProvider> commonProvider2,
                                          Provider<CredentialsResolver> credentialsProvider) {
        // This is a plain pass-through to the constructor with no validation of the module or any
        // provider.
        return new ApiClientFactory(module, langProvider, analyticsProvider, commonProvider, networkProvider, commonProvider2, credentialsProvider);
    }

    // 静态工厂方法，提供AuthUrlBuilder实例
    public static AuthUrlBuilder provideApiClient(NetworkModule instance,
                                                  UiLanguageProvider uiLanguageProvider,
                                                  AnalyticsHelper analyticsHelper,
                                                  LanguageDomainResolver languageDomainResolver,
                                                  UrlProvider urlProvider,
                                                  ApplicationDetailsProvider applicationDetailsProvider,
                                                  CredentialsResolver credentialsResolver) {
        // The six values are forwarded in parameter order, and checkNotNullFromProvides turns a
        // null result from provideRcFrontendClient into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideRcFrontendClient(uiLanguageProvider,
                analyticsHelper,
                languageDomainResolver,
                urlProvider,
                applicationDetailsProvider,
                credentialsResolver));
    }

    // 获取AuthUrlBuilder实例
    @Override
    public AuthUrlBuilder get() {
        // Each call resolves all six providers again, left to right, and builds through the module
        // again; no AuthUrlBuilder is cached here.
        return provideApiClient(module,
                langProvider.get(),
                analyticsProvider.get(),
                commonProvider.get(),
                networkProvider.get(),
                commonProvider2.get(),
                credentialsProvider.get());
    }
}
