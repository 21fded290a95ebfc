package com.yandex.passport.internal.di.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.datastore.core.DataStore;
import javax.inject.Provider;
import androidx.datastore.preferences.core.Preferences;

// 数据存储工厂类，用于创建和提供 DataStore<Preferences> 实例
public final class DataStoreFactory implements Factory<DataStore<Preferences>> {
    // 上下文提供者，用于获取应用上下文
    private final Provider<Context> contextProvider;

    // 构造函数，初始化上下文提供者
    public DataStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    // 创建 DataStoreFactory 实例的方法
    public static DataStoreFactory create(Provider<Context> contextProvider) {
        return new DataStoreFactory(contextProvider);
    }

    // 提供 DataStore<Preferences> 实例的方法
    public static DataStore<Preferences> provideDataStore(Context context) {
        // Uses the DataStoreModule singleton, so only a Context is needed. The result passes
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStore(context));
    }

    // 获取 DataStore<Preferences> 实例的方法
    @Override
    public DataStore<Preferences> get() {
        // Each call fetches the Context and asks the module again. Whether the same store is
        // shared across calls is left to the module.
        return provideDataStore(contextProvider.get());
    }
}
