/*
 * Supplies an OkHttpRequestUseCase built by NetworkModule.provideNetworkUseCase from
 * CoroutineDispatchers and a BaseOkHttpUseCase. get resolves both Providers and hands them, with
 * the stored module, to provideNetwork, which rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// 网络工厂类，用于创建和提供OkHttpRequestUseCase实例
public final class NetworkFactory implements Factory<OkHttpRequestUseCase> {
    // 模块对象
    private final NetworkModule module;
    // 协程提供者
    private final Provider<CoroutineDispatchers> coroutineProvider;
    // 网络配置提供者
    private final Provider<BaseOkHttpUseCase> networkConfigProvider;

    // 构造函数，初始化模块、协程提供者和网络配置提供者
    public NetworkFactory(NetworkModule module,
                           Provider<CoroutineDispatchers> coroutineProvider,
                           Provider<BaseOkHttpUseCase> networkConfigProvider) {
        this.module = module;
        this.coroutineProvider = coroutineProvider;
        // networkConfigProvider holds a BaseOkHttpUseCase, not a configuration object; it becomes
        // the second module argument.
        this.networkConfigProvider = networkConfigProvider;
    }

    // 创建NetworkFactory实例的静态方法
    public static NetworkFactory create(NetworkModule module,
                                         Provider<CoroutineDispatchers> coroutineProvider,
                                         Provider<BaseOkHttpUseCase> networkConfigProvider) {
        return new NetworkFactory(module, coroutineProvider, networkConfigProvider);
    }

    // 提供OkHttpRequestUseCase实例的静态方法
    public static OkHttpRequestUseCase provideNetwork(NetworkModule module,
                                                      CoroutineDispatchers coroutineDispatchers,
                                                      BaseOkHttpUseCase networkConfigProvider) {
        // The parameter named networkConfigProvider is the already-resolved BaseOkHttpUseCase, not
        // a Provider. A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideNetworkUseCase(coroutineDispatchers, networkConfigProvider));
    }

    /**
     * Resolves the dispatchers first and the base use case second on every call. Nothing is
     * cached, so each call asks the module again.
     */
    @Override
    public OkHttpRequestUseCase get() {
        return provideNetwork(module, coroutineProvider.get(), networkConfigProvider.get());
    }
}
