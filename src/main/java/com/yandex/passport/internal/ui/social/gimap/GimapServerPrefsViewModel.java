/*
 * Server-prefs view model whose createAccount creates nothing: it looks up an existing account for
 * the email in the current environment through the login controller.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsReporter;

public class GimapServerPrefsViewModel
    extends BaseGimapPrefsFragment {
  private final LoginController loginController;

  GimapServerPrefsViewModel(
      GimapDependencies viewModelDependencies,
      AnalyticsReporter analyticsReporter,
      LoginController loginController) {
    super(viewModelDependencies, analyticsReporter);

    this.loginController = loginController;
  }

  @Override
  protected MasterAccount createAccount(GimapData gimapData) {
    return loginController
        .findAccount(viewModel.getEnvironment(), gimapData.getEmail());
  }
}
