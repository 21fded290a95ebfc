/*
 * Dagger factory for CountrySuggestionUseCase, which needs only dispatchers and a
 * CountrySuggestionRequest. Both are fetched from their providers when get() is called.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestUseCaseFactory implements Factory<CountrySuggestionUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    /**
     * Supplies the CountrySuggestionRequest, which is passed second.
     */
    private final Provider<CountrySuggestionRequest> requestProvider;

    public RequestUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<CountrySuggestionRequest> requestProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.requestProvider = requestProvider;
    }

    public static RequestUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<CountrySuggestionRequest> requestProvider) {
        return new RequestUseCaseFactory(dispatchersProvider, requestProvider);
    }

    /**
     * Builds the use case from two resolved values, without providers.
     */
    public static CountrySuggestionUseCase newInstance (CoroutineDispatchers dispatchers, CountrySuggestionRequest request) {
        return new CountrySuggestionUseCase(dispatchers, request);
    }

    @Override
    public CountrySuggestionUseCase get() {
        // Returns a new CountrySuggestionUseCase per call, and asks the request provider again
        // each time.
        return newInstance(dispatchersProvider.get(), requestProvider.get());
    }
}
