/*
 * Builds LogoutModel instances for Dagger from seven dependencies: the Uid, a LogoutViewModel, a
 * ChallengeHandler, a LogoutUseCase, a LogoutBehaviour, a GetMasterAccountUseCase and a
 * DeleteAccountUseCase. The constructor and create store one provider for each. get() resolves
 * them in that order, and newInstance passes them by position to the LogoutModel constructor.
 */
package com.yandex.passport.internal.ui.challenge.logout;

import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.GetMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;

public final class LogoutChallengeViewModelFactory implements dagger.internal.Factory<LogoutModel> {
  private final javax.inject.Provider<Uid> uidProvider;
  private final javax.inject.Provider<LogoutViewModel> helperProvider;
  private final javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider;
  private final javax.inject.Provider<LogoutUseCase> useCaseProvider;
  /**
   * challengeProvider supplies the LogoutBehaviour, the fifth constructor argument. The
   * ChallengeHandler comes from challengeViewModelProvider.
   */
  private final javax.inject.Provider<LogoutBehaviour> challengeProvider;
  /**
   * reporterProvider supplies the GetMasterAccountUseCase and logoutHelperProvider the
   * DeleteAccountUseCase. Go by the type parameter, not the field name, when wiring these.
   */
  private final javax.inject.Provider<GetMasterAccountUseCase> reporterProvider;
  private final javax.inject.Provider<DeleteAccountUseCase> logoutHelperProvider;

  public LogoutChallengeViewModelFactory(javax.inject.Provider<Uid> uidProvider,
      javax.inject.Provider<LogoutViewModel> helperProvider,
      javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider,
      javax.inject.Provider<LogoutUseCase> useCaseProvider, javax.inject.Provider<LogoutBehaviour> challengeProvider,
      javax.inject.Provider<GetMasterAccountUseCase> reporterProvider,
      javax.inject.Provider<DeleteAccountUseCase> logoutHelperProvider) {
    this.uidProvider = uidProvider;
    this.helperProvider = helperProvider;
    this.challengeViewModelProvider = challengeViewModelProvider;
    this.useCaseProvider = useCaseProvider;
    this.challengeProvider = challengeProvider;
    this.reporterProvider = reporterProvider;
    this.logoutHelperProvider = logoutHelperProvider;
  }

  public static LogoutChallengeViewModelFactory create(javax.inject.Provider<Uid> uidProvider,
      javax.inject.Provider<LogoutViewModel> helperProvider,
      javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider,
      javax.inject.Provider<LogoutUseCase> useCaseProvider, javax.inject.Provider<LogoutBehaviour> challengeProvider,
      javax.inject.Provider<GetMasterAccountUseCase> reporterProvider,
      javax.inject.Provider<DeleteAccountUseCase> logoutHelperProvider) {
    return new LogoutChallengeViewModelFactory(uidProvider, helperProvider, challengeViewModelProvider, useCaseProvider, challengeProvider, reporterProvider, logoutHelperProvider);
  }

  public static LogoutModel newInstance(Uid uid, LogoutViewModel helper,
      com.yandex.passport.internal.ui.challenge.ChallengeHandler challengeViewModel,
      LogoutUseCase useCase, LogoutBehaviour challenge, GetMasterAccountUseCase reporter,
      DeleteAccountUseCase logoutHelper) {
    // The order is uid, view model, challenge handler, logout use case, behaviour, master-account
    // use case, delete use case, matching the LogoutModel constructor.
    return new LogoutModel(uid, helper, challengeViewModel, useCase, challenge, reporter, logoutHelper);
  }

  @Override
  public LogoutModel get() {
    // Every call builds a new model, resolving the seven providers left to right.
    return newInstance(uidProvider.get(), helperProvider.get(), challengeViewModelProvider.get(), useCaseProvider.get(), challengeProvider.get(), reporterProvider.get(), logoutHelperProvider.get());
  }
}
