/*
 * Logs a user in with a mail login and password, using the Rambler mailish social configuration.
 * loginWithMailPassword reports the auth method, raises the loading flag and runs the blocking
 * authorization in a background task. The task then either publishes the resulting MasterAccount
 * to accountResult or publishes a mapped error. Loading is cleared on both paths, so it never
 * stays raised after the task completes.
 */
package com.yandex.passport.internal.ui.social;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.util.NonNullLiveData;
import com.yandex.passport.legacy.async.Task;

class NativeSocialViewModel extends BaseViewModel
{

    private final LoginController authorizer;

    private final SocialEventReporter analytics;

    /**
     * Starts empty and is set only after a successful login.
     */
    private final NonNullLiveData<MasterAccount> accountResult;

    private final ErrorMapper errorMapper;

    private final Environment environment;

    NativeSocialViewModel(Environment environment1, LoginController logincontroller, SocialEventReporter socialeventreporter)
    {
        accountResult = NonNullLiveData.empty();
        errorMapper = new ErrorMapper();
        environment = environment1;
        authorizer = logincontroller;
        analytics = socialeventreporter;
    }

    private MasterAccount performAuth(String s, String s1, SocialConfiguration socialconfiguration)
    {
        // Blocking network authorization. It runs inside the background task, with the provider
        // derived from the configuration and the analytics origin marked as mail-password.
        return authorizer.authorizeByMailCredentials(environment, s, s1, socialconfiguration.toProvider(), AnalyticsFromValue.Companion.getMailPassword());
    }

    NonNullLiveData<MasterAccount> getAccountResult()
    {
        return accountResult;
    }

    void loginWithMailPassword(final String login, final String password)
    {
        // The configuration is built with a null second argument and is shared by the analytics
        // report and the background call.
        final SocialConfiguration socialConfiguration = SocialConfiguration.Companion.create(PassportSocialConfiguration.MAILISH_RAMBLER, null);
        analytics.reportSocialAuthMethod(socialConfiguration, false, "native_mail_password");
        getLoading().setValue(Boolean.valueOf(true));
        // The subscription handle is passed to addCanceller rather than kept in a field.
        addCanceller(Task.fromCallable(() -> performAuth(login, password, socialConfiguration))
                .toBackground()
                .subscribe(masteraccount -> onAuthSuccess(masteraccount), throwable -> onAuthError(throwable)));
    }

    private void onAuthError(Throwable throwable)
    {
        // The error is published before loading is cleared, so an observer reacting to the loading
        // change can already read the error.
        getErrors().setValue(errorMapper.map(throwable));
        getLoading().setValue(Boolean.valueOf(false));
    }

    private void onAuthSuccess(MasterAccount masteraccount)
    {
        // The account is published before loading drops to false, in the same order as the error
        // path.
        accountResult.setValue(masteraccount);
        getLoading().setValue(Boolean.valueOf(false));
    }

}
