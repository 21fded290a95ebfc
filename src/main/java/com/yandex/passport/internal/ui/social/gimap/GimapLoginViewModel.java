/*
 * Finds out which mail provider an email belongs to and reports the outcome to the UI through
 * LiveData. login shows progress and runs performLogin as a background task. A provider known from
 * the email's host is used directly; otherwise loginController.detectProvider is asked. A specific
 * provider goes to viewModel.saveProviderSettings, while OTHER posts LOGIN so the screen continues
 * with the generic server form. Failures go to getErrors, and handleError also posts ERROR.
 */
package com.yandex.passport.internal.ui.social.gimap;

import androidx.lifecycle.LiveData;

import com.yandex.passport.api.SocialProvider;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.util.SingleEventLiveData;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.async.Task;

import java.io.IOException;

public class GimapLoginViewModel
    extends BaseGimapPrefsFragment {

  private final SingleEventLiveData<LoginStatus.Status> loginResult;
  private final LoginController loginController;

  public GimapLoginViewModel(
      GimapDependencies viewModelDependencies,
      AnalyticsReporter analyticsReporter,
      LoginController loginController) {
    super(viewModelDependencies, analyticsReporter);
    loginResult = new SingleEventLiveData<>();
    this.loginController = loginController;
  }

  private void performLogin(final String email) {
    try {
      MailProvider mailProvider = MailProvider.fromHost(GimapData.hostFromEmail(email));
      // это не мыльный провайдер, надо его искать
      if (mailProvider == null) {
        mailProvider = loginController.detectProvider(viewModel.getEnvironment(), email);
      }

      if (mailProvider != MailProvider.OTHER) {
        viewModel.saveProviderSettings(email, mailProvider);
      } else {
        // мы знаем, что провайдер другой, это гимап
        loginResult.postValue(LoginStatus.Status.LOGIN);
      }
    } catch (IOException e) {
      // IOException is caught before Throwable so that network failures get their own "network
      // error" code; every other failure maps to UNKNOWN_ERROR.
      analyticsHelper.reportGimapThrowable(e);
      getErrors().postValue(new ErrorCode("network error", e));
    } catch (Throwable e) {
      analyticsHelper.reportGimapThrowable(e);
      getErrors().postValue(new ErrorCode(GimapError.UNKNOWN_ERROR.code, e));
    }
    // This sits outside the try, so progress is hidden after success and after every caught
    // failure; postValue is used because this runs off the main thread.
    getShowProgressData().postValue(false);
  }

  public void login(final String email) {
    getShowProgressData().postValue(true);
    addCanceller(
        Task.runInBackground(() -> GimapLoginViewModel.this.performLogin(email))
    );
  }

  @Override
  protected MasterAccount createAccount(GimapData gimapData) {
    // Password and host must be present here, and checkNotNull fails fast if either is null; the
    // login is passed as it is.
    return loginController.createMasterAccount(
        gimapData.getLogin(),
        Preconditions.checkNotNull(gimapData.getPassword()),
        Preconditions.checkNotNull(gimapData.getHost()),
        SocialProvider.OTHER,
        AnalyticsFromValue.Companion.getGimap()
    );
  }

  @Override
  protected void handleError(GimapError gimapError) {
    super.handleError(gimapError);
    loginResult.postValue(LoginStatus.Status.ERROR);
  }

  public LiveData<LoginStatus.Status> getLoginResult() {
    return loginResult;
  }
}
