/*
 * Turns a CoroutineScopesImpl into the CoroutineScopes interface for Dagger. get pulls the
 * implementation from the stored Provider and passes it to provideCoroutineScope, which routes it
 * through CoroutineBindingsModule.INSTANCE and a null check.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 协程作用域工厂类，实现了Factory接口，用于创建CoroutineScopes实例。
 */
public final class CoroutineScopeFactory implements Factory<CoroutineScopes> {
    // 提供CoroutineScopesImpl实例的Provider
    private final Provider<CoroutineScopesImpl> providerProvider;

    /**
     * 构造函数，初始化协程作用域提供者。
     *
     * @param providerProvider 协程作用域实现类的提供者
     */
    public CoroutineScopeFactory(Provider<CoroutineScopesImpl> providerProvider) {
        this.providerProvider = providerProvider;
    }

    /**
     * 创建CoroutineScopeFactory实例的静态方法。
     *
     * @param providerProvider 协程作用域实现类的提供者
     * @return CoroutineScopeFactory实例
     */
    public static CoroutineScopeFactory create(Provider<CoroutineScopesImpl> providerProvider) {
        return new CoroutineScopeFactory(providerProvider);
    }

    /**
     * 提供CoroutineScopes实例的静态方法。
     *
     * @param instance 协程作用域实现类的实例
     * @return CoroutineScopes实例
     */
    public static CoroutineScopes provideCoroutineScope(CoroutineScopesImpl instance) {
        // CoroutineBindingsModule is used through its static INSTANCE, so no module is stored or
        // passed. checkNotNullFromProvides throws a NullPointerException if provideCoroutineScopes
        // returns null.
        return Preconditions.checkNotNullFromProvides(CoroutineBindingsModule.INSTANCE.provideCoroutineScopes(instance));
    }

    /**
     * 获取CoroutineScopes实例的方法，实现Factory接口的get方法。
     *
     * @return CoroutineScopes实例
     */
    @Override
    public CoroutineScopes get() {
        // There is no caching: each call resolves the provider again and reruns the binding.
        return provideCoroutineScope(this.providerProvider.get());
    }
}
