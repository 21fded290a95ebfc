/*
 * Produces the request factory for ValidatePhoneNumberRequest from a BaseUrlRequestFactory and a
 * CommonBackendQuery. ProfileRequestFactory takes this type as one of its inputs. Nothing is read
 * from the Providers until get() runs.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a ValidatePhoneNumberRequest.RequestFactory, newly built from the two Provider sources on
 * each get().
 */
public final class ClientCredentialsFactory implements Factory<ValidatePhoneNumberRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;

    public ClientCredentialsFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public ValidatePhoneNumberRequest.RequestFactory get() {
        // The base-URL Provider is read before the query Provider. If the first throws, the second
        // is not read and no RequestFactory is returned.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Only stores the two Providers, so building this factory resolves nothing.
     */
    public static ClientCredentialsFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        return new ClientCredentialsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Shared by get() and by callers holding resolved values, so both routes build the
     * RequestFactory the same way.
     */
    public static ValidatePhoneNumberRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new ValidatePhoneNumberRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
