/*
 * Supplies a SmartLockProvider made by NetworkModule.provideSmartLockHelper from an
 * AnalyticsReporter and a Context, both fetched from stored Providers only when get runs.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 提供SmartLock实例的工厂类
public final class SmartLockFactory implements Factory<SmartLockProvider> {
    // 网络模块实例
    private final NetworkModule module;
    // 分析报告器提供者
    private final Provider<AnalyticsReporter> analyticsProvider;
    // 上下文提供者
    private final Provider<Context> contextProvider;

    // 构造函数，初始化模块、分析报告器提供者和上下文提供者
    public SmartLockFactory(NetworkModule module, Provider<AnalyticsReporter> analyticsProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }

    // 静态方法，创建SmartLockFactory实例
    public static SmartLockFactory create(NetworkModule module, Provider<AnalyticsReporter> analyticsProvider, Provider<Context> contextProvider) {
        return new SmartLockFactory(module, analyticsProvider, contextProvider);
    }

    // 静态方法，提供SmartLockProvider实例
    public static SmartLockProvider provideSmartLock(NetworkModule instance, AnalyticsReporter analyticsReporter, Context context) {
        // The reporter comes first and the Context second, matching the module method. A null
        // result throws a NullPointerException through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideSmartLockHelper(analyticsReporter, context));
    }

    // 获取SmartLockProvider实例的方法
    @Override
    public SmartLockProvider get() {
        // Resolves the reporter before the Context on each call, so a failing reporter provider
        // stops the Context from being fetched; nothing is cached.
        return provideSmartLock(module, analyticsProvider.get(), contextProvider.get());
    }
}
