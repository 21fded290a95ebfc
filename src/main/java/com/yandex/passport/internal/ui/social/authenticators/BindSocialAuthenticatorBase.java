/*
 * Shared base for the social binding authenticators. Each lifecycle hook first sends the matching
 * SocialEventReporter event, then delegates to Authenticator. The base also holds the target
 * account and its master token. Subclasses launch their own activity and call finishBinding on
 * success. Building the base fails if the account has no master token.
 */
package com.yandex.passport.internal.ui.social.authenticators;

import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.common.account.MasterToken;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.util.SingleEventLiveData;
import com.yandex.passport.legacy.Preconditions;

public abstract class BindSocialAuthenticatorBase extends Authenticator {
    private final SingleEventLiveData<Boolean> loginResult = new SingleEventLiveData<>();

    protected final MasterAccount masterAccount;
    /**
     * Read once in the constructor. Subclasses send its value or the token itself to the binding
     * page, so they never check it for null.
     */
    protected final MasterToken socialCredentials;

    BindSocialAuthenticatorBase(LoginProperties loginProperties, SocialConfiguration socialConfig,
                                SocialEventReporter eventReporter,
                                MasterAccount masterAccount,
                                Bundle extras) {
        super(loginProperties, socialConfig, eventReporter, extras, false);
        this.masterAccount = masterAccount;
        // Preconditions.checkNotNull guards this step, so an account without a master token is
        // rejected here rather than partway through a flow.
        socialCredentials = Preconditions.checkNotNull(masterAccount.getMasterToken());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reporting comes before super so the result is logged even if the superclass handling
        // ends the flow.
        reporter.reportSocialResult(socialConfiguration, requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCancel() {
        reporter.reportSocialCancel(socialConfiguration);
        super.onCancel();
    }

    @Override
    protected void onError(Throwable throwable) {
        reporter.reportSocialFailure(socialConfiguration, throwable);
        super.onError(throwable);
    }

    @Override
    protected void onStart() {
        reporter.reportSocialStart(socialConfiguration);
        super.onStart();
    }

    @Override
    protected void startAuthActivity(IntentProvider intentCreator) {
        // The request code is logged before launch so later result and cancel events can be
        // matched to this start.
        reporter.reportSocialRequestCode(socialConfiguration, intentCreator.getRequestCode());
        super.startAuthActivity(intentCreator);
    }

    /**
     * Called by subclasses when their activity returns RESULT_OK. It reports the uid of the same
     * account given to the constructor and passes that account to onBindSuccess, because binding
     * changes an existing account and creates no new one.
     */
    void finishBinding() {
        reporter.reportSocialUid(socialConfiguration, masterAccount);
        onBindSuccess(masterAccount);
    }
}
