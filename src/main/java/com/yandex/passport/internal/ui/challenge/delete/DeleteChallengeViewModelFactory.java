/*
 * Assembles DeleteForeverModel instances for Dagger from nine dependencies. These include the
 * account Uid, a DeleteForeverFragment, a ChallengeHandler, a boolean flag, account use cases and
 * the DeleteForeverWebCaseFactory type that DeleteChallengeHelperFactory produces. The constructor
 * and create keep one provider per dependency. get() resolves all nine and passes them by position
 * to newInstance, which calls the model's constructor.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.ChallengeHandler;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase;

import javax.inject.Provider;

public final class DeleteChallengeViewModelFactory implements dagger.internal.Factory<DeleteForeverModel> {
  private final Provider<Uid> uidProvider;
  private final Provider<DeleteForeverFragment> helperProvider;
  private final Provider<ChallengeHandler> challengeViewModelProvider;
  /**
   * The Boolean from this provider is unboxed into newInstance's primitive boolean parameter, so a
   * null value would throw NullPointerException inside get().
   */
  private final Provider<Boolean> showDialogProvider;
  private final Provider<BootstrapAccounts> accountsProvider;
  private final Provider<DeletePhonishForeverUseCase> useCaseProvider;
  /**
   * Supplies the DeleteForeverWebCaseFactory type, the seventh constructor argument and the
   * product type of DeleteChallengeHelperFactory.
   */
  private final Provider<DeleteForeverWebCaseFactory> deleteHelperProvider;
  /**
   * Supplies the DeleteAccountUseCase, the eighth argument. The DeletePhonishForeverUseCase comes
   * from useCaseProvider instead.
   */
  private final Provider<DeleteAccountUseCase> loginUseCaseProvider;
  private final Provider<com.yandex.passport.internal.account.CurrentAccountHolder> accountProvider;

  public DeleteChallengeViewModelFactory(Provider<Uid> uidProvider,
      Provider<DeleteForeverFragment> helperProvider,
      Provider<ChallengeHandler> challengeViewModelProvider,
      Provider<Boolean> showDialogProvider,
      Provider<BootstrapAccounts> accountsProvider,
      Provider<DeletePhonishForeverUseCase> useCaseProvider,
      Provider<DeleteForeverWebCaseFactory> deleteHelperProvider,
      Provider<DeleteAccountUseCase> loginUseCaseProvider,
      Provider<com.yandex.passport.internal.account.CurrentAccountHolder> accountProvider) {
    this.uidProvider = uidProvider;
    this.helperProvider = helperProvider;
    this.challengeViewModelProvider = challengeViewModelProvider;
    this.showDialogProvider = showDialogProvider;
    this.accountsProvider = accountsProvider;
    this.useCaseProvider = useCaseProvider;
    this.deleteHelperProvider = deleteHelperProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.accountProvider = accountProvider;
  }

  public static DeleteChallengeViewModelFactory create(Provider<Uid> uidProvider,
      Provider<DeleteForeverFragment> helperProvider,
      Provider<ChallengeHandler> challengeViewModelProvider,
      Provider<Boolean> showDialogProvider,
      Provider<BootstrapAccounts> accountsProvider,
      Provider<DeletePhonishForeverUseCase> useCaseProvider,
      Provider<DeleteForeverWebCaseFactory> deleteHelperProvider,
      Provider<DeleteAccountUseCase> loginUseCaseProvider,
      Provider<com.yandex.passport.internal.account.CurrentAccountHolder> accountProvider) {
    return new DeleteChallengeViewModelFactory(uidProvider, helperProvider, challengeViewModelProvider, showDialogProvider, accountsProvider, useCaseProvider, deleteHelperProvider, loginUseCaseProvider, accountProvider);
  }

  public static DeleteForeverModel newInstance(Uid uid, DeleteForeverFragment helper,
      ChallengeHandler challengeViewModel, boolean showDialog, BootstrapAccounts accounts,
      DeletePhonishForeverUseCase useCase, DeleteForeverWebCaseFactory deleteHelper,
      DeleteAccountUseCase loginUseCase,
      com.yandex.passport.internal.account.CurrentAccountHolder account) {
    // The nine arguments are passed by position and must follow the DeleteForeverModel
    // constructor's order; showDialog arrives here already unboxed.
    return new DeleteForeverModel(uid, helper, challengeViewModel, showDialog, accounts, useCase, deleteHelper, loginUseCase, account);
  }

  @Override
  public DeleteForeverModel get() {
    // The providers are resolved left to right in argument order, so a provider that throws stops
    // the ones after it from being called, and no model is built.
    return newInstance(uidProvider.get(), helperProvider.get(), challengeViewModelProvider.get(), showDialogProvider.get(), accountsProvider.get(), useCaseProvider.get(), deleteHelperProvider.get(), loginUseCaseProvider.get(), accountProvider.get());
  }
}
