/*
 * Binds DataStoreManagerImpl to the DataStoreManager interface. get resolves the implementation
 * through the stored Provider, and provideStorage then passes it to
 * DataStoreModule.INSTANCE.provideDataStoreManager and rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Datastore存储工厂类，实现了Factory接口，用于创建DataStoreManager实例
 */
public final class DatastoreStorageFactory implements Factory<DataStoreManager> {
    // 提供DataStoreManagerImpl实例的Provider
    private final Provider<DataStoreManagerImpl> datastoreProvider;

    /**
     * 构造函数，初始化Datastore管理器提供者
     *
     * @param datastoreProvider Datastore管理器提供者实例
     */
    public DatastoreStorageFactory(Provider<DataStoreManagerImpl> datastoreProvider) {
        this.datastoreProvider = datastoreProvider;
    }

    /**
     * 创建DatastoreStorageFactory实例的静态方法
     *
     * @param datastoreProvider Datastore管理器提供者实例
     * @return DatastoreStorageFactory实例
     */
    public static DatastoreStorageFactory create(Provider<DataStoreManagerImpl> datastoreProvider) {
        return new DatastoreStorageFactory(datastoreProvider);
    }

    /**
     * 提供DataStoreManager实例的静态方法
     *
     * @param instance DataStoreManagerImpl实例
     * @return DataStoreManager实例
     */
    public static DataStoreManager provideStorage(DataStoreManagerImpl instance) {
        // DataStoreModule is reached through its static INSTANCE rather than a stored module, so
        // this factory needs only the one Provider. A null from the module becomes a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStoreManager(instance));
    }

    /**
     * 获取DataStoreManager实例的方法
     *
     * @return DataStoreManager实例
     */
    @Override
    public DataStoreManager get() {
        // Each call asks the provider again and calls the module again; nothing is held between
        // calls.
        return provideStorage(this.datastoreProvider.get());
    }
}
