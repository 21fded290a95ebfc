/*
 * Supplies a SocialAuthController made by NetworkModule.provideSocialAuthenticator from an
 * AnalyticsReporter and a Context, which the stored Providers deliver only when get is called.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.social.SocialAuthController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 提供社交认证控制器的工厂类
public final class SocialFactory implements Factory<SocialAuthController> {
    // 网络模块实例
    private final NetworkModule module;
    // 分析报告器提供者
    private final Provider<AnalyticsReporter> analyticsProvider;
    // 上下文提供者
    private final Provider<Context> contextProvider;

    // 构造函数，初始化模块、分析报告器提供者和上下文提供者
    public SocialFactory(NetworkModule module, Provider<AnalyticsReporter> analyticsProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }

    // 静态方法，创建SocialFactory实例
    public static SocialFactory create(NetworkModule module, Provider<AnalyticsReporter> analyticsProvider, Provider<Context> contextProvider) {
        return new SocialFactory(module, analyticsProvider, contextProvider);
    }

    // 静态方法，提供SocialAuthController实例
    public static SocialAuthController provideSocial(NetworkModule module, AnalyticsReporter analyticsReporter, Context context) {
        // Arguments are forwarded reporter first, Context second. checkNotNullFromProvides throws
        // a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideSocialAuthenticator(analyticsReporter, context));
    }

    // 获取SocialAuthController实例
    @Override
    public SocialAuthController get() {
        // Each call resolves both providers again, reporter first, and builds through the module
        // again; the factory keeps no controller.
        return provideSocial(module, analyticsProvider.get(), contextProvider.get());
    }
}
