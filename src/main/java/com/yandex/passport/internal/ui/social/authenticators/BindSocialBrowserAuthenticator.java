/*
 * Binds a social provider to the account through an external browser. Each onStart makes a new
 * random code verifier. It then opens the browser at the bind URL for the filter's primary
 * environment. The URL carries the provider code, the app's redirect prefix, the master token
 * value and the base64 SHA-256 hash of the verifier. When request 107 returns RESULT_OK the
 * binding finishes; any other result code cancels. The verifier is held only by the launching
 * lambda.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.browser.BrowserHelper;
import com.yandex.passport.internal.util.RandomStrings;
import com.yandex.passport.legacy.Sha256Encoder;

public class BindSocialBrowserAuthenticator extends BindSocialAuthenticatorBase {
    private final EnvironmentClientMap authUrlFactory;

    public BindSocialBrowserAuthenticator(LoginProperties loginProperties,
                                          SocialConfiguration socialConfiguration,
                                          EnvironmentClientMap authUrlFactory,
                                          SocialEventReporter eventReporter,
                                          MasterAccount masterAccount,
                                          Bundle extras) {
        super(loginProperties, socialConfiguration, eventReporter, masterAccount, extras);
        this.authUrlFactory = authUrlFactory;
    }

    private Intent createBrowserIntent(String codeVerifier, Context context) {
        // URLs come from the login filter's primary environment, so the binding goes to the same
        // environment the account belongs to.
        Environment environment = loginProperties.getFilter().getPrimaryEnvironment();
        return BrowserHelper.createBrowserIntent(
                context,
                Uri.parse(authUrlFactory.getUrls(environment).getBindSocialUrl(
                        socialConfiguration.getCode(),
                        BrowserHelper.getSocialRedirectPrefix(context),
                        socialCredentials.getValue(),
                        Sha256Encoder.hashToBase64(codeVerifier)
                ))
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first lets the base log the result before this class finishes or cancels.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 107: {
                if (resultCode == RESULT_OK) {
                    finishBinding();
                } else {
                    // A back press or any result code other than RESULT_OK ends the flow as a
                    // cancellation, not an error.
                    onCancel();
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new verifier on every start means a restarted flow sends a different hash from the
        // last attempt.
        String codeVerifier = RandomStrings.generate();
        // The lambda captures the verifier and builds the intent only when the launcher supplies a
        // Context; 107 is the code matched in onActivityResult.
        startAuthActivity(new IntentProvider(c -> createBrowserIntent(codeVerifier, c), 107));
    }
}
