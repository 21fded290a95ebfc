/*
 * Supplies an AuthUrlBuilder made by NetworkModule's provideTeamProductionFrontendClient. It takes
 * the same six dependencies as ApiClientFactory but calls a different module method, so the two
 * factories can give separate builders of the same type. The module and six Providers are only
 * stored at construction. get resolves them in order and hands them to the static
 * providePassportClient, which forwards them and throws if the module returns null.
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

/**
 * Passport客户端工厂类，实现了Factory接口，用于创建AuthUrlBuilder实例。
 */
public final class PassportClientFactory implements Factory<AuthUrlBuilder> {
    // 网络模块实例
    private final NetworkModule module;

    // 各种依赖项的提供者
    private final Provider<UiLanguageProvider> langProvider;
    /**
     * analyticsProvider supplies the AnalyticsHelper, the second module argument.
     */
    private final Provider<AnalyticsHelper> analyticsProvider;
    /**
     * commonProvider supplies the LanguageDomainResolver, which is passed third.
     */
    private final Provider<LanguageDomainResolver> commonProvider;
    /**
     * networkProvider supplies the UrlProvider, which is passed fourth.
     */
    private final Provider<UrlProvider> networkProvider;
    /**
     * commonProvider2 supplies the ApplicationDetailsProvider, which is passed fifth; its name
     * differs from commonProvider only by the suffix.
     */
    private final Provider<ApplicationDetailsProvider> commonProvider2;
    /**
     * credentialsProvider supplies the CredentialsResolver, which is passed last.
     */
    private final Provider<CredentialsResolver> credentialsProvider;

    /**
     * 构造函数，初始化各种依赖项的提供者。
     *
     * @param module              网络模块实例
     * @param langProvider        语言提供者
     * @param analyticsProvider   分析提供者
     * @param commonProvider      通用语言域解析器提供者
     * @param networkProvider     网络URL提供者
     * @param commonProvider2     通用应用详情提供者
     * @param credentialsProvider 凭证解析器提供者
     */
    public PassportClientFactory(NetworkModule module,
                                 Provider<UiLanguageProvider> langProvider,
                                 Provider<AnalyticsHelper> analyticsProvider,
                                 Provider<LanguageDomainResolver> commonProvider,
                                 Provider<UrlProvider> networkProvider,
                                 Provider<ApplicationDetailsProvider> commonProvider2,
                                 Provider<CredentialsResolver> credentialsProvider) {
        // Only references are stored and no provider is called, so a null or failing dependency
        // shows up only when get runs.
        this.module = module;
        this.langProvider = langProvider;
        this.analyticsProvider = analyticsProvider;
        this.commonProvider = commonProvider;
        this.networkProvider = networkProvider;
        this.commonProvider2 = commonProvider2;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * 创建PassportClientFactory实例的静态方法。
     *
     * @param module              网络模块实例
     * @param langProvider        语言提供者
     * @param analyticsProvider   分析提供者
     * @param commonProvider      通用语言域解析器提供者
     * @param networkProvider     网络URL提供者
     * @param commonProvider2     通用应用详情提供者
     * @param credentialsProvider 凭证解析器提供者
     * @return PassportClientFactory实例
     */
    public static PassportClientFactory create(NetworkModule module,
                                               Provider<UiLanguageProvider> langProvider,
                                               Provider<AnalyticsHelper> analyticsProvider,
                                               Provider<LanguageDomainResolver> commonProvider,
                                               Provider<UrlProvider> networkProvider,
                                               Provider<ApplicationDetailsProvider> commonProvider2,
                                               Provider<CredentialsResolver> credentialsProvider) {
        // This is a plain pass-through with no checks; the arguments go to the constructor in the
        // same order.
        return new PassportClientFactory(module,
                langProvider,
                analyticsProvider,
                commonProvider,
                networkProvider,
                commonProvider2,
                credentialsProvider);
    }

    /**
     * 提供AuthUrlBuilder实例的静态方法。
     *
     * @param instance              网络模块实例
     * @param uiLanguageProvider    语言提供者
     * @param analyticsHelper       分析助手
     * @param languageDomainResolver 语言域解析器
     * @param urlProvider           URL提供者
     * @param applicationDetailsProvider 通用应用详情提供者
     * @param credentialsResolver    凭证解析器
     * @return AuthUrlBuilder实例
     */
    public static AuthUrlBuilder providePassportClient(NetworkModule instance,
                                                       UiLanguageProvider uiLanguageProvider,
                                                       AnalyticsHelper analyticsHelper,
                                                       LanguageDomainResolver languageDomainResolver,
                                                       UrlProvider urlProvider,
                                                       ApplicationDetailsProvider applicationDetailsProvider,
                                                       CredentialsResolver credentialsResolver) {
        // checkNotNullFromProvides returns the module's AuthUrlBuilder unchanged, or throws a
        // NullPointerException when it is null. Calling provideRcFrontendClient here instead would
        // make this factory produce what ApiClientFactory produces.
        return Preconditions.checkNotNullFromProvides(instance.provideTeamProductionFrontendClient(uiLanguageProvider,
                analyticsHelper,
                languageDomainResolver,
                urlProvider,
                applicationDetailsProvider,
                credentialsResolver));
    }

    /**
     * 获取AuthUrlBuilder实例的方法。
     *
     * @return AuthUrlBuilder实例
     */
    @Override
    public AuthUrlBuilder get() {
        // Every call resolves the six providers again, left to right, and builds through the
        // module again. If the language provider throws, for example, the other five are never
        // asked.
        return providePassportClient(module,
                langProvider.get(),
                analyticsProvider.get(),
                commonProvider.get(),
                networkProvider.get(),
                commonProvider2.get(),
                credentialsProvider.get());
    }
}
