/*
 * Signs in with a social provider in two activity steps. Request 102 launches the caller-supplied
 * native intent unchanged. On OK, its "social-token" extra and optional "application-id" extra
 * feed request 104, a WebViewActivity running the NATIVE_SOCIAL_AUTH case. When that step returns
 * OK, the master token value from its result becomes a MasterToken. A background Task then calls
 * authorizeByMasterToken, and the resulting MasterAccount goes to onSuccess. Failures at either
 * step go to onError and plain non-OK results to onCancel, except that result code 100 on the
 * first step posts false to the result event.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.common.account.MasterToken;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.internal.ui.webview.webcases.NativeSocialAuthWebCase;
import com.yandex.passport.internal.ui.webview.webcases.WebCase2;
import com.yandex.passport.legacy.async.Task;

public class NativeSocialAuthenticator extends BaseAuthenticator {
    /**
     * Supplied by the caller and returned unchanged for every launch of step one.
     */
    private final Intent nativeIntent;
    private final LoginController accountsRetriever;

    public NativeSocialAuthenticator(Intent nativeIntent,
                                     LoginProperties loginParams,
                                     SocialConfiguration socialConfig,
                                     LoginController accountsRetriever,
                                     SocialEventReporter eventReporter,
                                     Bundle extras, boolean loginMore) {
        super(loginParams, socialConfig, eventReporter, extras, loginMore);
        this.nativeIntent = nativeIntent;
        this.accountsRetriever = accountsRetriever;
    }

    private MasterAccount fetchAccount(MasterToken masterToken) {
        return accountsRetriever.authorizeByMasterToken(loginProperties.getFilter().getPrimaryEnvironment(),
                masterToken,
                AnalyticsFromValue.NATIVE_SOCIAL.toBuilder().withSource(loginProperties.getSource()), null);
    }

    private Intent createWebViewIntent(String socialToken, String applicationId, Context context) {
        return WebViewActivity.createIntent(
                loginProperties.getFilter().getPrimaryEnvironment(),
                context,
                loginProperties.getTheme(),
                WebCase2.NATIVE_SOCIAL_AUTH,
                NativeSocialAuthWebCase.FACTORY.createArguments(socialConfiguration, socialToken, applicationId));
    }

    private void handleMasterToken(final MasterToken masterToken) {
        // The token exchange is a blocking call, so it runs in the background. addCanceller ties
        // the subscription to this authenticator's lifetime.
        addCanceller(Task.fromCallable(() -> fetchAccount(masterToken))
                .toBackground()
                .subscribe(this::onSuccess, this::onError));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 102: {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        onError(new RuntimeException("Intent data null"));
                        return;
                    }

                    // Without a token the web step cannot start, so this is an error. The
                    // application id may be null and is passed on as is.
                    String token = data.getStringExtra("social-token");
                    if (token == null) {
                        onError(new RuntimeException("Social token null"));
                        return;
                    }
                    startWebAuth(token, data.getStringExtra("application-id"));
                } else if (resultCode == 100) {
                    getResultEvent().postEvent(Boolean.FALSE);
                } else if (data != null && data.getSerializableExtra("exception") != null) {
                    onError((Throwable) data.getSerializableExtra("exception"));
                } else {
                    onCancel();
                }
                break;
            }
            case 104: {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        onError(new RuntimeException("Intent data null"));
                        return;
                    }
                    // The web case pulls the master token value from the result intent;
                    // MasterToken.fromString wraps it before the background exchange.
                    handleMasterToken(MasterToken.fromString(NativeSocialAuthWebCase.FACTORY.getMasterTokenValue(data)));
                } else {
                    // Leaving the web step without success cancels the whole flow, even though
                    // step one succeeded.
                    onCancel();
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAuthActivity(new IntentProvider(this::returnNativeIntent, 102));
    }

    /**
     * The Context argument is unused; the stored intent is launched as it was given.
     */
    private Intent returnNativeIntent(Context context) {
        return nativeIntent;
    }

    private void startWebAuth(String socialToken, String applicationId) {
        // The lambda captures the token and application id, so the web step receives exactly what
        // step one returned.
        startAuthActivity(new IntentProvider(c -> createWebViewIntent(socialToken, applicationId, c), 104));
    }

    @Override
    protected String getTypeName() {
        // Identifies this variant among the BaseAuthenticator subclasses.
        return "native_social";
    }
}
