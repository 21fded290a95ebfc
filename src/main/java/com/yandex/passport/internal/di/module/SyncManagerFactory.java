/*
 * Supplies a SyncHelper built by PassportModule.provideSyncHelper from a Context and a TimeSource,
 * both resolved from stored Providers each time get is called.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.core.sync.SyncHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<SyncHelper> {
    // PassportModule 实例
    private final PassportModule module;
    // 上下文提供者
    private final Provider<Context> contextProvider;
    // 时间源提供者
    private final Provider<TimeSource> commonProvider;

    // 构造函数
    public SyncManagerFactory(PassportModule module, Provider<Context> contextProvider, Provider<TimeSource> commonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        // Despite its name, commonProvider supplies the TimeSource, the second module argument.
        this.commonProvider = commonProvider;
    }

    // 静态创建方法
    public static SyncManagerFactory create(PassportModule module, Provider<Context> contextProvider, Provider<TimeSource> commonProvider) {
        return new SyncManagerFactory(module, contextProvider, commonProvider);
    }

    // 提供 SyncHelper 实例
    public static SyncHelper provideSyncManager(PassportModule instance, Context context, TimeSource timeSource) {
        // The Context goes first and the TimeSource second. A null from the module becomes a
        // NullPointerException through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideSyncHelper(context, timeSource));
    }

    // 获取 SyncHelper 实例
    @Override
    public SyncHelper get() {
        // Nothing is cached, so each call resolves both providers and asks the module again.
        return provideSyncManager(module, contextProvider.get(), commonProvider.get());
    }
}
