package com.yandex.passport.internal.ui.challenge.logout;

import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.GetMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;

/**
 * Assembles a LogoutModel for one Uid. Dependencies reach LogoutModel only by position, with
 * GetMasterAccountUseCase and DeleteAccountUseCase in the last two slots.
 */
public final class LogoutChallengeViewModelFactory implements gc.Factory<LogoutModel> {
  private final id.Provider<Uid> uidProvider;
  private final id.Provider<LogoutViewModel> helperProvider;
  private final id.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider;
  private final id.Provider<LogoutUseCase> useCaseProvider;
  private final id.Provider<LogoutBehaviour> challengeProvider;
  private final id.Provider<GetMasterAccountUseCase> reporterProvider;
  private final id.Provider<DeleteAccountUseCase> logoutHelperProvider;

  public LogoutChallengeViewModelFactory(id.Provider<Uid> uidProvider,
      id.Provider<LogoutViewModel> helperProvider,
      id.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider,
      id.Provider<LogoutUseCase> useCaseProvider, id.Provider<LogoutBehaviour> challengeProvider,
      id.Provider<GetMasterAccountUseCase> reporterProvider,
      id.Provider<DeleteAccountUseCase> logoutHelperProvider) {
    this.uidProvider = uidProvider;
    this.helperProvider = helperProvider;
    this.challengeViewModelProvider = challengeViewModelProvider;
    this.useCaseProvider = useCaseProvider;
    this.challengeProvider = challengeProvider;
    this.reporterProvider = reporterProvider;
    this.logoutHelperProvider = logoutHelperProvider;
  }

  public static LogoutChallengeViewModelFactory create(id.Provider<Uid> uidProvider,
      id.Provider<LogoutViewModel> helperProvider,
      id.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider,
      id.Provider<LogoutUseCase> useCaseProvider, id.Provider<LogoutBehaviour> challengeProvider,
      id.Provider<GetMasterAccountUseCase> reporterProvider,
      id.Provider<DeleteAccountUseCase> logoutHelperProvider) {
    return new LogoutChallengeViewModelFactory(uidProvider, helperProvider, challengeViewModelProvider, useCaseProvider, challengeProvider, reporterProvider, logoutHelperProvider);
  }

  public static LogoutModel newInstance(Uid uid, LogoutViewModel helper,
      com.yandex.passport.internal.ui.challenge.ChallengeHandler challengeViewModel,
      LogoutUseCase useCase, LogoutBehaviour challenge, GetMasterAccountUseCase reporter,
      DeleteAccountUseCase logoutHelper) {
    // Every parameter has a different type, so a swap in this call is a compile error rather than
    // a silent miswire. The order must still match LogoutModel's constructor.
    return new LogoutModel(uid, helper, challengeViewModel, useCase, challenge, reporter, logoutHelper);
  }

  @Override
  public LogoutModel get() {
    // Each call resolves all seven providers left to right and returns a new LogoutModel.
    return newInstance(uidProvider.get(), helperProvider.get(), challengeViewModelProvider.get(), useCaseProvider.get(), challengeProvider.get(), reporterProvider.get(), logoutHelperProvider.get());
  }
}
