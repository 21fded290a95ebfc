/*
 * Dagger factory for GetAuthorizationUrlUseCase, wired from coroutine dispatchers, bootstrap
 * accounts, a UrlProvider, an AuthorizeByXTokenRequest and an ErrorReporter. It stores five
 * providers and, on each get(), resolves them all and constructs a new use case through
 * newInstance; nothing is cached between calls.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.report.reporters.ErrorReporter;

public final class UseCaseFactory implements dagger.internal.Factory<GetAuthorizationUrlUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<BootstrapAccounts> accounts;

  private final javax.inject.Provider<UrlProvider> networkClient;

  private final javax.inject.Provider<AuthorizeByXTokenRequest> requests;

  private final javax.inject.Provider<ErrorReporter> reporters;

  /**
   * Stores providers only; a value is first requested when get() runs, so constructing the factory
   * calls none of them.
   */
  public UseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<BootstrapAccounts> accounts, javax.inject.Provider<UrlProvider> networkClient,
      javax.inject.Provider<AuthorizeByXTokenRequest> requests, javax.inject.Provider<ErrorReporter> reporters) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.accounts = accounts;
    this.networkClient = networkClient;
    this.requests = requests;
    this.reporters = reporters;
  }

  public static UseCaseFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<BootstrapAccounts> accounts, javax.inject.Provider<UrlProvider> networkClient,
      javax.inject.Provider<AuthorizeByXTokenRequest> requests, javax.inject.Provider<ErrorReporter> reporters) {
    return new UseCaseFactory(coroutineDispatchers, accounts, networkClient, requests, reporters);
  }

  /**
   * Static path for building from ready values; its parameter order is the one create() and get()
   * follow.
   */
  public static GetAuthorizationUrlUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      BootstrapAccounts accounts, UrlProvider networkClient, AuthorizeByXTokenRequest requests,
      ErrorReporter reporters) {
    return new GetAuthorizationUrlUseCase(coroutineDispatchers, accounts, networkClient, requests, reporters);
  }

  @Override
  public GetAuthorizationUrlUseCase get() {
    // Providers are resolved left to right, dispatchers first and reporters last, and a provider
    // that throws leaves the rest unqueried.
    return newInstance(coroutineDispatchers.get(), accounts.get(), networkClient.get(), requests.get(), reporters.get());
  }
}
