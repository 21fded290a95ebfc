package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.ErrorMapper;

/**
 * Produces SocialRegistrationStartUseCase from eight fields, including SuggestedLanguageUseCase
 * and CountrySuggestionUseCase. Each get() builds a new instance.
 */
public final class LoginUseCaseFactory implements gc.e_2<SocialRegistrationStartUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<EnvironmentClientMap> clientChooser;

  private final id.a_2<ErrorMapper> uiRouter;

  private final id.a_2<LocaleProvider> environment;

  private final id.a_2<SuggestedLanguageUseCase> loginHelper;

  private final id.a_2<CountrySuggestionUseCase> accountsRepository;

  private final id.a_2<LoginSuggestionsRequest> requests;

  private final id.a_2<SocialRegistrationStartRequest> responseParser;

  public LoginUseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<EnvironmentClientMap> clientChooser, id.a_2<ErrorMapper> uiRouter,
      id.a_2<LocaleProvider> environment, id.a_2<SuggestedLanguageUseCase> loginHelper,
      id.a_2<CountrySuggestionUseCase> accountsRepository,
      id.a_2<LoginSuggestionsRequest> requests,
      id.a_2<SocialRegistrationStartRequest> responseParser) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.clientChooser = clientChooser;
    this.uiRouter = uiRouter;
    this.environment = environment;
    this.loginHelper = loginHelper;
    this.accountsRepository = accountsRepository;
    this.requests = requests;
    this.responseParser = responseParser;
  }

  /**
   * Takes the same eight fields in the same order as the constructor. Nothing is read here.
   */
  public static LoginUseCaseFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<EnvironmentClientMap> clientChooser, id.a_2<ErrorMapper> uiRouter,
      id.a_2<LocaleProvider> environment, id.a_2<SuggestedLanguageUseCase> loginHelper,
      id.a_2<CountrySuggestionUseCase> accountsRepository,
      id.a_2<LoginSuggestionsRequest> requests,
      id.a_2<SocialRegistrationStartRequest> responseParser) {
    return new LoginUseCaseFactory(coroutineDispatchers, clientChooser, uiRouter, environment, loginHelper, accountsRepository, requests, responseParser);
  }

  /**
   * Arguments reach the constructor in this order: dispatchers, client map, error mapper, locale,
   * language, country, login suggestions request, registration start request.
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
    // All eight fields are read again on every call.
    return newInstance(coroutineDispatchers.get(), clientChooser.get(), uiRouter.get(), environment.get(), loginHelper.get(), accountsRepository.get(), requests.get(), responseParser.get());
  }
}
