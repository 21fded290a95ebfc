/*
 * Binds a social provider to the account inside the app's WebViewActivity, using the
 * BIND_SOCIAL_WEB case. The arguments are built from the provider config and the account's master
 * token. onStart launches the page under request code 106. When it returns RESULT_OK the binding
 * finishes through the base; any other result cancels.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.internal.ui.webview.webcases.BindSocialWebCases;
import com.yandex.passport.internal.ui.webview.webcases.WebCase2;

public class BindSocialWebAuthenticator extends BindSocialAuthenticatorBase {
    private Intent createBindWebIntent(Context context) {
        // The page opens for the filter's primary environment and the requested theme, and
        // receives the master token through the case arguments rather than a URL.
        return WebViewActivity.createIntent(loginProperties.getFilter().getPrimaryEnvironment(),
                context,
                loginProperties.getTheme(),
                WebCase2.BIND_SOCIAL_WEB,
                BindSocialWebCases.FACTORY.createArguments(socialConfiguration, socialCredentials));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base reporting runs first; only request 106 is handled here.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 106: {
                if (resultCode == RESULT_OK) {
                    finishBinding();
                } else {
                    onCancel();
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The method reference defers building the intent until the launcher supplies a Context.
        startAuthActivity(new IntentProvider(this::createBindWebIntent, 106));
    }

    public BindSocialWebAuthenticator(LoginProperties loginProperties,
                                      SocialConfiguration socialConfiguration,
                                      SocialEventReporter eventReporter,
                                      MasterAccount masterAccount,
                                      Bundle extras) {
        super(loginProperties, socialConfiguration, eventReporter, masterAccount, extras);
    }
}
