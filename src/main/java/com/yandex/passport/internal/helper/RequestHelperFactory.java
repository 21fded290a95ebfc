/*
 * Produces DeviceAuthorizationHelper objects for dependency injection. The helper needs an
 * EnvironmentClientMap, BootstrapAccounts, a MasterTokenRequest, a GetDeviceCodeRequest and a
 * TrackIdReporter. The providers are kept unresolved until get(), which reads each of them once
 * and passes the values to newInstance, the single place that calls the helper's constructor.
 * Every get() therefore builds a new helper.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest;
import com.yandex.passport.internal.network.backend.requests.MasterTokenRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.report.reporters.TrackIdReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestHelperFactory implements Factory<DeviceAuthorizationHelper> {
    private final Provider<EnvironmentClientMap> clientProvider;
    private final Provider<BootstrapAccounts> accountsProvider;
    private final Provider<MasterTokenRequest> loginRequestProvider;
    private final Provider<GetDeviceCodeRequest> requestProvider;
    private final Provider<TrackIdReporter> reporterProvider;

    /**
     * Only stores the five providers; no provider is called during construction.
     */
    public RequestHelperFactory(Provider<EnvironmentClientMap> clientProvider, Provider<BootstrapAccounts> accountsProvider, Provider<MasterTokenRequest> loginRequestProvider, Provider<GetDeviceCodeRequest> requestProvider, Provider<TrackIdReporter> reporterProvider) {
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
        this.loginRequestProvider = loginRequestProvider;
        this.requestProvider = requestProvider;
        this.reporterProvider = reporterProvider;
    }

    public static RequestHelperFactory create(Provider<EnvironmentClientMap> clientProvider, Provider<BootstrapAccounts> accountsProvider, Provider<MasterTokenRequest> loginRequestProvider, Provider<GetDeviceCodeRequest> requestProvider, Provider<TrackIdReporter> reporterProvider) {
        return new RequestHelperFactory(clientProvider, accountsProvider, loginRequestProvider, requestProvider, reporterProvider);
    }

    /**
     * Argument order here is the contract with the DeviceAuthorizationHelper constructor and with
     * get(); keep the three in step when a dependency is added.
     */
    public static DeviceAuthorizationHelper newInstance(EnvironmentClientMap environmentClientMap, BootstrapAccounts bootstrapAccounts, MasterTokenRequest masterTokenRequest, GetDeviceCodeRequest getDeviceCodeRequest, TrackIdReporter trackIdReporter) {
        return new DeviceAuthorizationHelper(environmentClientMap, bootstrapAccounts, masterTokenRequest, getDeviceCodeRequest, trackIdReporter);
    }

    @Override
    public DeviceAuthorizationHelper get() {
        // The provider calls follow newInstance's parameter order, so the request objects reach
        // the helper in the positions its constructor expects.
        return newInstance(this.clientProvider.get(), this.accountsProvider.get(), this.loginRequestProvider.get(), this.requestProvider.get(), this.reporterProvider.get());
    }
}
