/*
 * Dagger factory for SocialRegistrationStartUseCase, the widest of these factories with eight
 * providers: coroutine dispatchers, an EnvironmentClientMap, an ErrorMapper, a LocaleProvider, a
 * SuggestedLanguageUseCase, a CountrySuggestionUseCase, a LoginSuggestionsRequest and a
 * SocialRegistrationStartRequest. create() and the constructor only store them; get() resolves
 * each one and hands the values, in the same order, to newInstance, which calls the use case
 * constructor. Every get() yields a new use case.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.ErrorMapper;

public final class LoginUseCaseFactory implements dagger.internal.Factory<SocialRegistrationStartUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<EnvironmentClientMap> clientChooser;

  private final javax.inject.Provider<ErrorMapper> uiRouter;

  private final javax.inject.Provider<LocaleProvider> environment;

  private final javax.inject.Provider<SuggestedLanguageUseCase> loginHelper;

  private final javax.inject.Provider<CountrySuggestionUseCase> accountsRepository;

  private final javax.inject.Provider<LoginSuggestionsRequest> requests;

  private final javax.inject.Provider<SocialRegistrationStartRequest> responseParser;

  /**
   * Parameter order here, in create(), in newInstance and in get() is the same, so adding or
   * moving a dependency means changing all four together; fields such as accountsRepository and
   * responseParser hold providers of types their names do not match.
   */
  public LoginUseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<EnvironmentClientMap> clientChooser, javax.inject.Provider<ErrorMapper> uiRouter,
      javax.inject.Provider<LocaleProvider> environment, javax.inject.Provider<SuggestedLanguageUseCase> loginHelper,
      javax.inject.Provider<CountrySuggestionUseCase> accountsRepository,
      javax.inject.Provider<LoginSuggestionsRequest> requests,
      javax.inject.Provider<SocialRegistrationStartRequest> responseParser) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.clientChooser = clientChooser;
    this.uiRouter = uiRouter;
    this.environment = environment;
    this.loginHelper = loginHelper;
    this.accountsRepository = accountsRepository;
    this.requests = requests;
    this.responseParser = responseParser;
  }

  public static LoginUseCaseFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<EnvironmentClientMap> clientChooser, javax.inject.Provider<ErrorMapper> uiRouter,
      javax.inject.Provider<LocaleProvider> environment, javax.inject.Provider<SuggestedLanguageUseCase> loginHelper,
      javax.inject.Provider<CountrySuggestionUseCase> accountsRepository,
      javax.inject.Provider<LoginSuggestionsRequest> requests,
      javax.inject.Provider<SocialRegistrationStartRequest> responseParser) {
    return new LoginUseCaseFactory(coroutineDispatchers, clientChooser, uiRouter, environment, loginHelper, accountsRepository, requests, responseParser);
  }

  /**
   * Static so a caller with all eight values in hand can build the use case directly without
   * providers.
   */
  public static SocialRegistrationStartUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      EnvironmentClientMap clientChooser, ErrorMapper uiRouter, LocaleProvider environment,
      SuggestedLanguageUseCase loginHelper, CountrySuggestionUseCase accountsRepository,
      LoginSuggestionsRequest requests,
      SocialRegistrationStartRequest responseParser) {
    return new SocialRegistrationStartUseCase(coroutineDispatchers, clientChooser, uiRouter, environment, loginHelper, accountsRepository, requests, responseParser);
  }

  @Override
  public SocialRegistrationStartUseCase get() {
    // The eight get() calls run left to right before construction, so dispatchers are resolved
    // first and the SocialRegistrationStartRequest last; a provider that throws leaves the
    // remaining ones unqueried and no use case is built.
    return newInstance(coroutineDispatchers.get(), clientChooser.get(), uiRouter.get(), environment.get(), loginHelper.get(), accountsRepository.get(), requests.get(), responseParser.get());
  }
}
