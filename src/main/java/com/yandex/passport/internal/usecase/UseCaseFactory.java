package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.report.reporters.ErrorReporter;

/**
 * Produces GetAuthorizationUrlUseCase. No instance is reused between get() calls.
 */
public final class UseCaseFactory implements gc.e_2<GetAuthorizationUrlUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<BootstrapAccounts> accounts;

  private final id.a_2<UrlProvider> networkClient;

  private final id.a_2<AuthorizeByXTokenRequest> requests;

  private final id.a_2<ErrorReporter> reporters;

  public UseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<BootstrapAccounts> accounts, id.a_2<UrlProvider> networkClient,
      id.a_2<AuthorizeByXTokenRequest> requests, id.a_2<ErrorReporter> reporters) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.accounts = accounts;
    this.networkClient = networkClient;
    this.requests = requests;
    this.reporters = reporters;
  }

  /**
   * Static counterpart of the constructor. Storing the fields reads none of them.
   */
  public static UseCaseFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<BootstrapAccounts> accounts, id.a_2<UrlProvider> networkClient,
      id.a_2<AuthorizeByXTokenRequest> requests, id.a_2<ErrorReporter> reporters) {
    return new UseCaseFactory(coroutineDispatchers, accounts, networkClient, requests, reporters);
  }

  /**
   * Lets callers that already hold the values skip the fields. The order must stay in step with
   * GetAuthorizationUrlUseCase's constructor.
   */
  public static GetAuthorizationUrlUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      BootstrapAccounts accounts, UrlProvider networkClient, AuthorizeByXTokenRequest requests,
      ErrorReporter reporters) {
    return new GetAuthorizationUrlUseCase(coroutineDispatchers, accounts, networkClient, requests, reporters);
  }

  @Override
  public GetAuthorizationUrlUseCase get() {
    // Values are fetched fresh each time, in the same order newInstance takes them.
    return newInstance(coroutineDispatchers.get(), accounts.get(), networkClient.get(), requests.get(), reporters.get());
  }
}
