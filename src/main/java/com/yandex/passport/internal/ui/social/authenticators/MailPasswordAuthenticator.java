/*
 * Signs into a mail account with login and password through MailPasswordLoginActivity. If an
 * account is given, its login prefills the form. When request 103 returns RESULT_OK, a Uid is read
 * from the result's extras and looked up among the accounts known to BootstrapAccounts. A match is
 * passed to onSuccess. Missing intent data or extras go to onError, and any non-OK result goes to
 * onCancel.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.social.MailPasswordLoginActivity;

public class MailPasswordAuthenticator extends BaseAuthenticator {
    private final BootstrapAccounts accountsManager;
    /**
     * May be null; it is used only to prefill the login field and is not what onSuccess receives.
     */
    private final MasterAccount masterAccount;

    public MailPasswordAuthenticator(LoginProperties loginParams, SocialConfiguration socialConfig,
                                     BootstrapAccounts accountsManager,
                                     MasterAccount masterAccount,
                                     SocialEventReporter eventReporter,
                                     Bundle extras,
                                     boolean loginMore) {
        super(loginParams, socialConfig, eventReporter, extras, loginMore);
        this.accountsManager = accountsManager;
        this.masterAccount = masterAccount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103: {
                if (resultCode == RESULT_OK) {
                    // The activity is expected to return the signed-in account's uid, so an OK
                    // without an intent counts as a failure, not a cancellation.
                    if (data == null) {
                        onError(new RuntimeException("Intent data null"));
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        onError(new RuntimeException("No extras in bundle"));
                        return;
                    }

                    // The uid is read from the returned extras. The account is then loaded from
                    // local storage instead of over the network, since the activity has already
                    // stored it.
                    Uid uid = Uid.Companion.fromBundle(bundle);
                    // This local variable shadows the field, so the result is the account matching
                    // the returned uid, not the prefill account.
                    MasterAccount masterAccount = accountsManager.getAccounts().findByUid(uid);
                    if (masterAccount != null) {
                        onSuccess(masterAccount);
                    }
                } else {
                    onCancel();
                }
            }
            break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAuthActivity(new IntentProvider(this::createLoginIntent, 103));
    }

    private Intent createLoginIntent(Context context) {
        // With no account, null is passed and the form starts empty.
        return MailPasswordLoginActivity.createIntent(context, loginProperties, masterAccount == null ? null : masterAccount.getLogin());
    }

    @Override
    protected String getTypeName() {
        // Identifies this variant among the BaseAuthenticator subclasses.
        return "native_mail_password";
    }
}
