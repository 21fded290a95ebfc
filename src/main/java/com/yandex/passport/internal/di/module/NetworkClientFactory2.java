/*
 * Builds the PassportApiClient that Dagger injects, using NetworkModule's provideRcBackendClient.
 * The factory keeps the module plus eight Providers covering the HTTP client, URL provider,
 * response parser, error handler, analytics helper, locale, application details and credentials.
 * Nothing is resolved at construction; get resolves all eight in declaration order and passes them
 * to the static provideNetworkClient, which forwards them to the module and throws on a null
 * result. Several field names do not match the types they hold, so the field comments give each
 * one's type.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.analytics.ThrowableHandler;
import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.ApiResponseParser;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.client.PassportApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * 网络客户端工厂类，实现了Factory接口，用于创建PassportApiClient实例。
 */
public final class NetworkClientFactory2 implements Factory<PassportApiClient> {
    // 网络模块实例
    private final NetworkModule module;

    // 各种依赖项的提供者
    private final Provider<OkHttpClient> hostProvider;
    /**
     * Despite its name, requestFactoryProvider supplies the UrlProvider, the second module
     * argument.
     */
    private final Provider<UrlProvider> requestFactoryProvider;
    /**
     * headersProvider supplies the ApiResponseParser, which is passed third.
     */
    private final Provider<ApiResponseParser> headersProvider;
    /**
     * analyticsProvider supplies the ThrowableHandler, which is passed fourth; it is not an
     * analytics object.
     */
    private final Provider<ThrowableHandler> analyticsProvider;
    /**
     * analyticsEventProvider supplies the AnalyticsHelper, which is passed fifth.
     */
    private final Provider<AnalyticsHelper> analyticsEventProvider;
    /**
     * environmentProvider supplies the LocaleProvider, which is passed sixth.
     */
    private final Provider<LocaleProvider> environmentProvider;
    /**
     * commonProvider supplies the ApplicationDetailsProvider, which is passed seventh.
     */
    private final Provider<ApplicationDetailsProvider> commonProvider;
    /**
     * credentialsProvider supplies the CredentialsResolver, which is passed last.
     */
    private final Provider<CredentialsResolver> credentialsProvider;

    /**
     * 构造函数，初始化各种依赖项的提供者。
     *
     * @param module              网络模块实例
     * @param hostProvider        客户端依赖项的提供者
     * @param requestFactoryProvider URL提供者的提供者
     * @param headersProvider     API响应解析器提供者
     * @param analyticsProvider   分析提供者
     * @param analyticsEventProvider 分析事件提供者
     * @param environmentProvider 区域设置提供者
     * @param commonProvider      通用应用详情提供者
     * @param credentialsProvider 凭证解析器提供者
     */
    public NetworkClientFactory2(NetworkModule module,
                                 Provider<OkHttpClient> hostProvider,
                                 Provider<UrlProvider> requestFactoryProvider,
                                 Provider<ApiResponseParser> headersProvider,
                                 Provider<ThrowableHandler> analyticsProvider,
                                 Provider<AnalyticsHelper> analyticsEventProvider,
                                 Provider<LocaleProvider> environmentProvider,
                                 Provider<ApplicationDetailsProvider> commonProvider,
                                 Provider<CredentialsResolver> credentialsProvider) {
        // The constructor only stores references, and no provider is called here, so building the
        // factory does not fail on a null or broken dependency. hostProvider, holding the
        // OkHttpClient, supplies the first value handed to the module.
        this.module = module;
        this.hostProvider = hostProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.headersProvider = headersProvider;
        this.analyticsProvider = analyticsProvider;
        this.analyticsEventProvider = analyticsEventProvider;
        this.environmentProvider = environmentProvider;
        this.commonProvider = commonProvider;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * 创建NetworkClientFactory2实例的静态方法。
     *
     * @param module              网络模块实例
     * @param hostProvider        客户端依赖项的提供者
     * @param requestFactoryProvider URL提供者的提供者
     * @param headersProvider     API响应解析器提供者
     * @param analyticsProvider   分析提供者
     * @param analyticsEventProvider 分析事件提供者
     * @param environmentProvider 区域设置提供者
     * @param commonProvider      通用应用详情提供者
     * @param credentialsProvider 凭证解析器提供者
     * @return NetworkClientFactory2实例
     */
    public static NetworkClientFactory2 create(NetworkModule module,
                                               Provider<OkHttpClient> hostProvider,
                                               Provider<UrlProvider> requestFactoryProvider,
                                               Provider<ApiResponseParser> headersProvider,
                                               Provider<ThrowableHandler> analyticsProvider,
                                               Provider<AnalyticsHelper> analyticsEventProvider,
                                               Provider<LocaleProvider> environmentProvider,
                                               Provider<ApplicationDetailsProvider> commonProvider,
                                               Provider<CredentialsResolver> credentialsProvider) {
        // No argument is checked here, so a null Provider only surfaces as a NullPointerException
        // when get calls it.
        return new NetworkClientFactory2(module,
                hostProvider,
                requestFactoryProvider,
                headersProvider,
                analyticsProvider,
                analyticsEventProvider,
                environmentProvider,
                commonProvider,
                credentialsProvider);
    }

    /**
     * 提供PassportApiClient实例的静态方法。
     *
     * @param instance            网络模块实例
     * @param host                客户端依赖项
     * @param urlProvider         URL提供者
     * @param apiResponseParser   API响应解析器
     * @param throwableHandler    异常处理器
     * @param analyticsHelper     分析助手
     * @param localeProvider      区域设置提供者
     * @param applicationDetailsProvider 应用详情提供者
     * @param credentialsResolver 凭证解析器
     * @return PassportApiClient实例
     */
    public static PassportApiClient provideNetworkClient(NetworkModule instance,
                                                         OkHttpClient host,
                                                         UrlProvider urlProvider,
                                                         ApiResponseParser apiResponseParser,
                                                         ThrowableHandler throwableHandler,
                                                         AnalyticsHelper analyticsHelper,
                                                         LocaleProvider localeProvider,
                                                         ApplicationDetailsProvider applicationDetailsProvider,
                                                         CredentialsResolver credentialsResolver) {
        // Arguments are forwarded to provideRcBackendClient in the order received.
        // checkNotNullFromProvides then throws a NullPointerException if the module returns null,
        // so callers of get never see null.
        return Preconditions.checkNotNullFromProvides(instance.provideRcBackendClient(host,
                urlProvider,
                apiResponseParser,
                throwableHandler,
                analyticsHelper,
                localeProvider,
                applicationDetailsProvider,
                credentialsResolver));
    }

    /**
     * 获取PassportApiClient实例的方法。
     *
     * @return PassportApiClient实例
     */
    @Override
    public PassportApiClient get() {
        // Every call resolves all eight providers again, left to right as Java evaluates
        // arguments, and rebuilds through the module. If, for example, the third provider throws,
        // the remaining five are never asked and no client is built.
        return provideNetworkClient(module,
                hostProvider.get(),
                requestFactoryProvider.get(),
                headersProvider.get(),
                analyticsProvider.get(),
                analyticsEventProvider.get(),
                environmentProvider.get(),
                commonProvider.get(),
                credentialsProvider.get());
    }
}
