/*
 * Signs into a mail account through OAuth in an external browser. onStart opens the mail OAuth URL
 * for the primary environment, built from the provider code, the redirect prefix, the scope and
 * the extra query parameters. When request 101 returns, the task_id query parameter of the
 * returned URI is read. On a background Task, LoginController.authorizeByTaskId exchanges it for a
 * MasterAccount. The result goes to onSuccess, or any exception to onError. The subscription is
 * registered with addCanceller so it ends with the authenticator.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.browser.BrowserHelper;
import com.yandex.passport.legacy.async.Task;

public class BrowserMailAuthenticator extends BaseAuthenticator {
    private final LoginController accountsRetriever;
    private final EnvironmentClientMap authUrlFactory;

    public BrowserMailAuthenticator(LoginProperties loginParams, SocialConfiguration socialConfig,
                                    LoginController accountsRetriever, EnvironmentClientMap authUrlFactory, SocialEventReporter eventReporter,
                                    Bundle extras, boolean loginMore) {
        super(loginParams, socialConfig, eventReporter, extras, loginMore);
        this.accountsRetriever = accountsRetriever;
        this.authUrlFactory = authUrlFactory;
    }

    /**
     * Blocking network call, so it runs only inside the background Task in handleTaskResult. The
     * provider from socialConfiguration tells the server which mail service issued the task.
     */
    private MasterAccount fetchAccount(String taskId) {
        return accountsRetriever.authorizeByTaskId(loginProperties.getFilter().getPrimaryEnvironment(), taskId,
                socialConfiguration.toProvider());
    }

    private Intent createBrowserIntent(Context context) {
        Environment environment = loginProperties.getFilter().getPrimaryEnvironment();
        return BrowserHelper.createBrowserIntent(
                context,
                Uri.parse(authUrlFactory.getUrls(environment).getMailOAuthUrl(
                        socialConfiguration.getCode(),
                        BrowserHelper.getSocialRedirectPrefix(context),
                        socialConfiguration.getScope(),
                        socialConfiguration.getExtraQueryParams()
                ))
        );
    }

    private void handleTaskResult(String taskId) {
        // The browser returned OK but without the parameter, so this counts as an error rather
        // than a cancellation.
        if (taskId == null) {
            onError(new RuntimeException("task_id not found"));
            return;
        }

        // The Task runs off the main thread. addCanceller keeps its handle so the pending exchange
        // can be cancelled along with this authenticator.
        addCanceller(Task.fromCallable(() -> fetchAccount(taskId))
                .toBackground()
                .subscribe(this::onSuccess, this::onError));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101: {
                // A result with no intent is treated the same as the user backing out.
                if (resultCode == RESULT_OK && data != null) {
                    // For example, a returned URI whose query is task_id=abc gives "abc". A URI
                    // without that parameter yields null, which handleTaskResult turns into an
                    // error.
                    handleTaskResult(data.getData().getQueryParameter("task_id"));
                } else {
                    onCancel();
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startAuthActivity(new IntentProvider(this::createBrowserIntent, 101));
    }

    @Override
    protected String getTypeName() {
        // Identifies this variant among the BaseAuthenticator subclasses.
        return "browser_mail";
    }
}
