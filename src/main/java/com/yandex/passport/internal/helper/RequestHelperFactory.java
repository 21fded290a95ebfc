package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest;
import com.yandex.passport.internal.network.backend.requests.MasterTokenRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.report.reporters.TrackIdReporter;

import gc.e_2;
import id.a_2;

/**
 * Builds a DeviceAuthorizationHelper from five dependencies. Each get() call creates a new helper;
 * there is no caching.
 */
public final class RequestHelperFactory implements e_2<DeviceAuthorizationHelper> {
    private final a_2<EnvironmentClientMap> clientProvider;
    private final a_2<BootstrapAccounts> accountsProvider;
    /**
     * Despite its name, this provider supplies MasterTokenRequest, not a login request.
     */
    private final a_2<MasterTokenRequest> loginRequestProvider;
    private final a_2<GetDeviceCodeRequest> requestProvider;
    private final a_2<TrackIdReporter> reporterProvider;

    public RequestHelperFactory(a_2<EnvironmentClientMap> clientProvider, a_2<BootstrapAccounts> accountsProvider, a_2<MasterTokenRequest> loginRequestProvider, a_2<GetDeviceCodeRequest> requestProvider, a_2<TrackIdReporter> reporterProvider) {
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
        this.loginRequestProvider = loginRequestProvider;
        this.requestProvider = requestProvider;
        this.reporterProvider = reporterProvider;
    }

    public static RequestHelperFactory create(a_2<EnvironmentClientMap> clientProvider, a_2<BootstrapAccounts> accountsProvider, a_2<MasterTokenRequest> loginRequestProvider, a_2<GetDeviceCodeRequest> requestProvider, a_2<TrackIdReporter> reporterProvider) {
        return new RequestHelperFactory(clientProvider, accountsProvider, loginRequestProvider, requestProvider, reporterProvider);
    }

    public static DeviceAuthorizationHelper newInstance(EnvironmentClientMap environmentClientMap, BootstrapAccounts bootstrapAccounts, MasterTokenRequest masterTokenRequest, GetDeviceCodeRequest getDeviceCodeRequest, TrackIdReporter trackIdReporter) {
        return new DeviceAuthorizationHelper(environmentClientMap, bootstrapAccounts, masterTokenRequest, getDeviceCodeRequest, trackIdReporter);
    }

    @Override
    public DeviceAuthorizationHelper get() {
        // All five providers are read on every call, in the order of DeviceAuthorizationHelper's
        // constructor.
        return newInstance(this.clientProvider.get(), this.accountsProvider.get(), this.loginRequestProvider.get(), this.requestProvider.get(), this.reporterProvider.get());
    }
}
