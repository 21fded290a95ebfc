/*
 * Signs into a mail account through OAuth in the app's WebViewActivity, using the MAIL_OAUTH case.
 * When request 100 returns RESULT_OK, a Cookie is built from the result intent and task_id is read
 * from its return URL. On a background Task, authorizeByTaskId exchanges it for a MasterAccount.
 * The result goes to onSuccess, or an exception to onError. RESULT_CANCELED calls onCancel, and
 * other result codes produce no callback from this method.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.entities.Cookie;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.internal.ui.webview.webcases.MailOauthWebCase;
import com.yandex.passport.internal.ui.webview.webcases.WebCase2;
import com.yandex.passport.legacy.async.Task;

public class WebViewMailAuthenticator extends BaseAuthenticator {
    private final LoginController accountsRetriever;

    public WebViewMailAuthenticator(LoginProperties loginParams, SocialConfiguration socialConfig,
                                    LoginController accountsRetriever,
                                    SocialEventReporter eventReporter, Bundle extras, boolean loginMore) {
        super(loginParams, socialConfig, eventReporter, extras, loginMore);
        this.accountsRetriever = accountsRetriever;
    }

    private Intent createWebViewIntent(Context context) {
        return WebViewActivity.createIntent(loginProperties.getFilter().getPrimaryEnvironment(),
                context,
                loginProperties.getTheme(),
                WebCase2.MAIL_OAUTH,
                MailOauthWebCase.FACTORY.createArguments(socialConfiguration));
    }

    /**
     * Blocking exchange of the task id for an account in the primary environment, so it is called
     * only from the background Task.
     */
    private MasterAccount fetchAccount(String taskId) {
        return accountsRetriever.authorizeByTaskId(loginProperties.getFilter().getPrimaryEnvironment(), taskId,
                socialConfiguration.toProvider());
    }

    private void handleRedirectResult(Cookie cookie) {
        // For example, a return URL whose query is task_id=42 gives "42". Without that parameter
        // the value is null and the flow ends in an error.
        String taskId = Uri.parse(cookie.getReturnUrl()).getQueryParameter("task_id");
        if (taskId == null) {
            onError(new RuntimeException("task_id not found"));
            return;
        }

        // addCanceller lets the pending exchange be cancelled along with the authenticator.
        addCanceller(Task.fromCallable(() -> fetchAccount(taskId))
                .toBackground()
                .subscribe(this::onSuccess, this::onError));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK) {
                    // The whole result intent goes to Cookie.FACTORY, which builds the cookie
                    // whose return URL carries the task id.
                    handleRedirectResult(Cookie.FACTORY.fromIntent(data));
                } else if (resultCode == RESULT_CANCELED) {
                    onCancel();
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The method reference builds the WebView intent only once the launcher supplies a
        // Context.
        startAuthActivity(new IntentProvider(this::createWebViewIntent, 100));
    }

    @Override
    protected String getTypeName() {
        return "webview_mail";
    }
}
