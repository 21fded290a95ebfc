/*
 * Gives Dagger a LimitedTokenFetcher built by PassportModule.provideLimitedProperties from the
 * PassportProperties held by the stored Provider.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.api.limited.LimitedTokenFetcher;
import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import javax.inject.Provider;

// 提供Limited API的工厂类
public final class LimitedApiFactory implements Factory<LimitedTokenFetcher> {
    // 模块对象
    private final PassportModule module;
    // 属性提供者
    private final Provider<PassportProperties> propertiesProvider;

    // 构造函数，初始化模块和属性提供者
    public LimitedApiFactory(PassportModule module, Provider<PassportProperties> propertiesProvider) {
        this.module = module;
        this.propertiesProvider = propertiesProvider;
    }

    // 创建LimitedApiFactory实例
    public static LimitedApiFactory create(PassportModule module, Provider<PassportProperties> propertiesProvider) {
        return new LimitedApiFactory(module, propertiesProvider);
    }

    // 提供LimitedTokenFetcher实例
    public static LimitedTokenFetcher provideLimitedApi(PassportModule instance, PassportProperties properties) {
        // Unlike the other factories here, this returns the module's result as it is, without
        // checkNotNullFromProvides, so a null from provideLimitedProperties reaches the caller
        // unchanged.
        return instance.provideLimitedProperties(properties);
    }

    // 获取LimitedTokenFetcher实例
    @Override
    public LimitedTokenFetcher get() {
        // The properties are resolved on every call, before the module runs.
        return provideLimitedApi(module, propertiesProvider.get());
    }
}
