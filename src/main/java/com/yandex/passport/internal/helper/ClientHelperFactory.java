package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;

import gc.e_2;
import id.a_2;

/**
 * Builds the DomikLoginHelper that TotpInteraction and AccountCreationInteraction call into. Each
 * get() creates a new one.
 */
public final class ClientHelperFactory implements e_2<DomikLoginHelper> {
    private final a_2<EnvironmentClientMap> clientProvider;
    private final a_2<PassportProperties> propertiesProvider;
    /**
     * Supplies LoginController, whatever the field name suggests.
     */
    private final a_2<LoginController> accountProvider;
    private final a_2<AuthorizeByPasswordRequest> backendRequestProvider;
    private final a_2<RegisterPhonishUseCase> useCaseProvider;

    public ClientHelperFactory(a_2<EnvironmentClientMap> clientProvider, a_2<PassportProperties> propertiesProvider, a_2<LoginController> accountProvider, a_2<AuthorizeByPasswordRequest> backendRequestProvider, a_2<RegisterPhonishUseCase> useCaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.accountProvider = accountProvider;
        this.backendRequestProvider = backendRequestProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ClientHelperFactory create(a_2<EnvironmentClientMap> clientProvider, a_2<PassportProperties> propertiesProvider, a_2<LoginController> accountProvider, a_2<AuthorizeByPasswordRequest> backendRequestProvider, a_2<RegisterPhonishUseCase> useCaseProvider) {
        return new ClientHelperFactory(clientProvider, propertiesProvider, accountProvider, backendRequestProvider, useCaseProvider);
    }

    public static DomikLoginHelper newInstance(EnvironmentClientMap environmentClientMap, PassportProperties passportProperties, LoginController loginController, AuthorizeByPasswordRequest authorizeByPasswordRequest, RegisterPhonishUseCase registerPhonishUseCase) {
        return new DomikLoginHelper(environmentClientMap, passportProperties, loginController, authorizeByPasswordRequest, registerPhonishUseCase);
    }

    @Override
    public DomikLoginHelper get() {
        // Providers are read on every call in constructor order: client map, properties, login
        // controller, password request, phonish use case.
        return newInstance(this.clientProvider.get(), this.propertiesProvider.get(), this.accountProvider.get(), this.backendRequestProvider.get(), this.useCaseProvider.get());
    }
}
