/*
 * Builds SetCurrentAccountModel instances for Dagger. The constructor or create stores five
 * providers, one per constructor argument. get() resolves them together and delegates to
 * newInstance, so each model also pulls a ChallengeHandler and a CurrentAccountHolder from their
 * providers.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.usecase.SelectAccountUseCase;

public final class ChangeCurrentViewModelFactory implements dagger.internal.Factory<SetCurrentAccountModel> {
  private final javax.inject.Provider<Uid> uidProvider;
  /**
   * helperProvider supplies a SetCurrentAccountViewModel, which becomes the model's second
   * constructor argument.
   */
  private final javax.inject.Provider<SetCurrentAccountViewModel> helperProvider;
  private final javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider;
  private final javax.inject.Provider<SelectAccountUseCase> useCaseProvider;
  private final javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountHolder> accountProvider;

  public ChangeCurrentViewModelFactory(javax.inject.Provider<Uid> uidProvider,
      javax.inject.Provider<SetCurrentAccountViewModel> helperProvider,
      javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider,
      javax.inject.Provider<SelectAccountUseCase> useCaseProvider,
      javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountHolder> accountProvider) {
    this.uidProvider = uidProvider;
    this.helperProvider = helperProvider;
    this.challengeViewModelProvider = challengeViewModelProvider;
    this.useCaseProvider = useCaseProvider;
    this.accountProvider = accountProvider;
  }

  public static ChangeCurrentViewModelFactory create(javax.inject.Provider<Uid> uidProvider,
      javax.inject.Provider<SetCurrentAccountViewModel> helperProvider,
      javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeViewModelProvider,
      javax.inject.Provider<SelectAccountUseCase> useCaseProvider,
      javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountHolder> accountProvider) {
    return new ChangeCurrentViewModelFactory(uidProvider, helperProvider, challengeViewModelProvider, useCaseProvider, accountProvider);
  }

  public static SetCurrentAccountModel newInstance(Uid uid, SetCurrentAccountViewModel helper,
      com.yandex.passport.internal.ui.challenge.ChallengeHandler challengeViewModel,
      SelectAccountUseCase useCase,
      com.yandex.passport.internal.account.CurrentAccountHolder account) {
    // Arguments go in the fixed order uid, view model, challenge handler, SelectAccountUseCase,
    // CurrentAccountHolder, matching the model's constructor.
    return new SetCurrentAccountModel(uid, helper, challengeViewModel, useCase, account);
  }

  @Override
  public SetCurrentAccountModel get() {
    // A Uid is fetched on every call, so each new model is built for whichever Uid that provider
    // yields at that moment.
    return newInstance(uidProvider.get(), helperProvider.get(), challengeViewModelProvider.get(), useCaseProvider.get(), accountProvider.get());
  }
}
