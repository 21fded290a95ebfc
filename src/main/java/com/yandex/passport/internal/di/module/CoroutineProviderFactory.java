/*
 * Exposes a CoroutineDispatchersImpl as the CoroutineDispatchers interface by passing the
 * provider's value through CoroutineBindingsModule.INSTANCE.provideCoroutineDispatchers and then a
 * null check.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 协程提供者工厂类，用于创建CoroutineDispatchers实例
public final class CoroutineProviderFactory implements Factory<CoroutineDispatchers> {
    // 协程分发器提供者
    private final Provider<CoroutineDispatchersImpl> dispatchersProvider;

    // 构造函数，初始化协程分发器提供者
    public CoroutineProviderFactory(Provider<CoroutineDispatchersImpl> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    // 静态方法，用于创建CoroutineProviderFactory实例
    public static CoroutineProviderFactory create(Provider<CoroutineDispatchersImpl> dispatchersProvider) {
        return new CoroutineProviderFactory(dispatchersProvider);
    }

    // 静态方法，用于提供CoroutineDispatchers实例
    public static CoroutineDispatchers provideCoroutine(CoroutineDispatchersImpl dispatchers) {
        // The module is reached through its static INSTANCE, so unlike the module-based factories
        // this one stores no module. A null from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(CoroutineBindingsModule.INSTANCE.provideCoroutineDispatchers(dispatchers));
    }

    // 重写get方法，返回CoroutineDispatchers实例
    @Override
    public CoroutineDispatchers get() {
        // The implementation is resolved on every call, so any sharing depends on how that
        // Provider is bound.
        return provideCoroutine(dispatchersProvider.get());
    }
}
