/*
 * Creates UpdateChildrenInfoUseCase for Dagger by pairing a GetChildrenInfoRequest with a
 * DatabaseHelper and dispatchers. The request and the helper are looked up from their providers
 * each time get() is called.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackendUseCaseFactory implements Factory<UpdateChildrenInfoUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<GetChildrenInfoRequest> requestsProvider;
    /**
     * Carries the DatabaseHelper handed to the use case as its third argument.
     */
    private final Provider<DatabaseHelper> daoProvider;

    public BackendUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<GetChildrenInfoRequest> requestsProvider, Provider<DatabaseHelper> daoProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.requestsProvider = requestsProvider;
        this.daoProvider = daoProvider;
    }

    public static BackendUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<GetChildrenInfoRequest> requestsProvider, Provider<DatabaseHelper> daoProvider) {
        return new BackendUseCaseFactory(dispatchersProvider, requestsProvider, daoProvider);
    }

    /**
     * Static builder for callers that have the three values in hand; it performs no provider
     * lookups.
     */
    public static UpdateChildrenInfoUseCase newInstance (CoroutineDispatchers dispatchers, GetChildrenInfoRequest requests, DatabaseHelper dao) {
        return new UpdateChildrenInfoUseCase(dispatchers, requests, dao);
    }

    @Override
    public UpdateChildrenInfoUseCase get() {
        // Returns a new UpdateChildrenInfoUseCase per call, built from dispatchers, request and
        // helper in that order.
        return newInstance(dispatchersProvider.get(), requestsProvider.get(), daoProvider.get());
    }
}
