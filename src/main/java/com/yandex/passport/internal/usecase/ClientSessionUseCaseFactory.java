/*
 * Dagger factory for StartRegistrationUseCase, which draws on eight providers: the environment
 * client map, LoginController, ErrorMapper, CompositeFlagResolver, two other use cases
 * (SmsCodeSendingUseCase, and SuggestedLanguageUseCase, the type LanguageUseCaseFactory builds),
 * dispatchers and a ValidatePhoneNumberRequest. Here dispatchers come sixth rather than first, as
 * they do in most of these factories, so the order in newInstance and get() must follow the use
 * case constructor exactly. Providers are stored at construction and resolved only inside get().
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.ErrorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientSessionUseCaseFactory implements Factory<StartRegistrationUseCase> {
    /**
     * The first of eight providers; the field order matches the order of the constructor and
     * newInstance parameters.
     */
    private final Provider<EnvironmentClientMap> networkClientProvider;
    private final Provider<LoginController> accountManagerProvider;
    private final Provider<ErrorMapper> uiProvider;
    private final Provider<CompositeFlagResolver> flagsProvider;

    /**
     * Supplies a separate SmsCodeSendingUseCase; each get() of this factory asks it for one
     * instance.
     */
    private final Provider<SmsCodeSendingUseCase> sessionProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    /**
     * Supplies the SuggestedLanguageUseCase that is passed seventh to the use case.
     */
    private final Provider<SuggestedLanguageUseCase> useCaseDepsProvider;
    private final Provider<ValidatePhoneNumberRequest> requestsProvider;

    public ClientSessionUseCaseFactory (Provider<EnvironmentClientMap> networkClientProvider, Provider<LoginController> accountManagerProvider, Provider<ErrorMapper> uiProvider, Provider<CompositeFlagResolver> flagsProvider, Provider<SmsCodeSendingUseCase> sessionProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<SuggestedLanguageUseCase> useCaseDepsProvider, Provider<ValidatePhoneNumberRequest> requestsProvider) {
        this.networkClientProvider = networkClientProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.uiProvider = uiProvider;
        this.flagsProvider = flagsProvider;
        this.sessionProvider = sessionProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.useCaseDepsProvider = useCaseDepsProvider;
        this.requestsProvider = requestsProvider;
    }

    public static ClientSessionUseCaseFactory create (Provider<EnvironmentClientMap> networkClientProvider, Provider<LoginController> accountManagerProvider, Provider<ErrorMapper> uiProvider, Provider<CompositeFlagResolver> flagsProvider, Provider<SmsCodeSendingUseCase> sessionProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<SuggestedLanguageUseCase> useCaseDepsProvider, Provider<ValidatePhoneNumberRequest> requestsProvider) {
        return new ClientSessionUseCaseFactory(networkClientProvider, accountManagerProvider, uiProvider, flagsProvider, sessionProvider, coroutineDispatchersProvider, useCaseDepsProvider, requestsProvider);
    }

    /**
     * Builds the use case straight from eight resolved values. Two of them are use cases, so a
     * caller on this path must create those first.
     */
    public static StartRegistrationUseCase newInstance (EnvironmentClientMap networkClient, LoginController accountManager, ErrorMapper ui, CompositeFlagResolver flags, SmsCodeSendingUseCase session, CoroutineDispatchers coroutineDispatchers, SuggestedLanguageUseCase useCaseDeps, ValidatePhoneNumberRequest requests) {
        return new StartRegistrationUseCase(networkClient, accountManager, ui, flags, session, coroutineDispatchers, useCaseDeps, requests);
    }

    @Override
    public StartRegistrationUseCase get() {
        // Resolves all eight providers left to right in constructor order, the two nested use
        // cases included, and returns a new StartRegistrationUseCase.
        return newInstance(networkClientProvider.get(), accountManagerProvider.get(), uiProvider.get(), flagsProvider.get(), sessionProvider.get(), coroutineDispatchersProvider.get(), useCaseDepsProvider.get(), requestsProvider.get());
    }
}
