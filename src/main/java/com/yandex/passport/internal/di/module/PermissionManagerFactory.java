/*
 * Provides a PermissionChecker by passing a Context from the stored Provider to
 * PassportModule.providePermissionChecker and rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.permission.PermissionChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 提供权限管理器的工厂类
public final class PermissionManagerFactory implements Factory<PermissionChecker> {
    // 模块对象
    private final PassportModule module;
    // 上下文提供者
    private final Provider<Context> contextProvider;

    // 构造函数，初始化模块和上下文提供者
    public PermissionManagerFactory(PassportModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    // 创建PermissionManagerFactory实例
    public static PermissionManagerFactory create(PassportModule module, Provider<Context> contextProvider) {
        return new PermissionManagerFactory(module, contextProvider);
    }

    // 提供权限管理器实例
    public static PermissionChecker providePermissionManager(PassportModule instance, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // get never yields null.
        return Preconditions.checkNotNullFromProvides(instance.providePermissionChecker(context));
    }

    // 获取权限管理器实例
    @Override
    public PermissionChecker get() {
        // The Context is resolved and the module called again on every call; this factory caches
        // nothing.
        return providePermissionManager(module, contextProvider.get());
    }
}
