/*
 * Supplies DomikLoginHelper instances to dependency injection from five providers: an
 * EnvironmentClientMap, PassportProperties, a LoginController, an AuthorizeByPasswordRequest and a
 * RegisterPhonishUseCase. create and the constructor only store the providers, and no dependency
 * is resolved until get() runs. get() then asks every provider once and hands the results to
 * newInstance. Because newInstance always calls the constructor, each get() returns a fresh
 * helper.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientHelperFactory implements Factory<DomikLoginHelper> {
    private final Provider<EnvironmentClientMap> clientProvider;
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<LoginController> accountProvider;
    private final Provider<AuthorizeByPasswordRequest> backendRequestProvider;
    private final Provider<RegisterPhonishUseCase> useCaseProvider;

    /**
     * Providers are stored exactly as given, with no checks; a null provider is only noticed when
     * get() dereferences it.
     */
    public ClientHelperFactory(Provider<EnvironmentClientMap> clientProvider, Provider<PassportProperties> propertiesProvider, Provider<LoginController> accountProvider, Provider<AuthorizeByPasswordRequest> backendRequestProvider, Provider<RegisterPhonishUseCase> useCaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.accountProvider = accountProvider;
        this.backendRequestProvider = backendRequestProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ClientHelperFactory create(Provider<EnvironmentClientMap> clientProvider, Provider<PassportProperties> propertiesProvider, Provider<LoginController> accountProvider, Provider<AuthorizeByPasswordRequest> backendRequestProvider, Provider<RegisterPhonishUseCase> useCaseProvider) {
        return new ClientHelperFactory(clientProvider, propertiesProvider, accountProvider, backendRequestProvider, useCaseProvider);
    }

    /**
     * Lets code that already has the five objects build the helper without providers; the
     * parameter order mirrors the DomikLoginHelper constructor.
     */
    public static DomikLoginHelper newInstance(EnvironmentClientMap environmentClientMap, PassportProperties passportProperties, LoginController loginController, AuthorizeByPasswordRequest authorizeByPasswordRequest, RegisterPhonishUseCase registerPhonishUseCase) {
        return new DomikLoginHelper(environmentClientMap, passportProperties, loginController, authorizeByPasswordRequest, registerPhonishUseCase);
    }

    @Override
    public DomikLoginHelper get() {
        // The order of these provider calls must stay in step with newInstance's parameter list,
        // because newInstance forwards its arguments to the constructor position by position.
        return newInstance(this.clientProvider.get(), this.propertiesProvider.get(), this.accountProvider.get(), this.backendRequestProvider.get(), this.useCaseProvider.get());
    }
}
