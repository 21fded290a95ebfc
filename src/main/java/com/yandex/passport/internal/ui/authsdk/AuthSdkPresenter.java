/*
 * Drives the account-authorization flow for an SDK caller as a chain of state objects run off the
 * main thread. Each state's attachPresenter does its work through this presenter and returns the
 * next state, or null to stop and wait, and processState loops until that null. UI output goes
 * through two channels: actions carries ViewAction objects that an AuthSdkView applies, and events
 * carries intent launches whose results come back through onActivityResult, which picks the next
 * state and restarts the loop. The current state is saved to and restored from a Bundle under
 * "state", so the flow resumes where it left off.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.entities.LoginResult;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.network.client.PassportApiClient;
import com.yandex.passport.internal.network.response.AuthScopes;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.IntentProvider;
import com.yandex.passport.internal.ui.router.GlobalRouterActivity;
import com.yandex.passport.internal.ui.util.NonNullLiveData;
import com.yandex.passport.internal.ui.util.SingleEventLiveData;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import logging.LegacyLogger;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.async.Task;

public class AuthSdkPresenter extends BaseViewModel {
    final Application application;
    final AccountsUpdater accountsStore;
    final BootstrapAccounts accounts;
    AnalyticsReporter analytics;
    final SuggestedLanguageUseCase useCase;
    /**
     * One-shot intent launches. Every IntentProvider posted by this class pairs an intent builder
     * with request code 400, which onActivityResult matches.
     */
    private final SingleEventLiveData<IntentProvider> events = new SingleEventLiveData<>();
    private final EnvironmentClientMap networkClient;
    private final ErrorMapper errorMapper = new ErrorMapper();
    final PersonProfileHelper helper;
    /**
     * Starts with ShowStateAction(null), so an observer always receives a non-null action, at
     * first one that shows no account.
     */
    final NonNullLiveData<ViewAction> actions = NonNullLiveData.of(new ShowStateAction(null));
    final AuthSdkProperties loginProperties;
    /**
     * Holds the state last returned by attachPresenter or set by the result handlers. This field
     * is all that saveState stores for the flow.
     */
    private AuthSdkAction state;

    static class AuthSuccessAction implements ViewAction {
        private final MasterAccount account;
        private final AuthScopes authScopes;

        AuthSuccessAction(AuthScopes authScopes, MasterAccount masterAccount) {
            this.authScopes = authScopes;
            this.account = masterAccount;
        }

        @Override
        public void apply(AuthSdkView authSdkView) {
            authSdkView.onAuthorized(this.authScopes, this.account);
        }
    }

    static class ErrorAction implements ViewAction {
        private final MasterAccount account;
        private final ErrorCode errorCode;

        ErrorAction(ErrorCode errorCode, MasterAccount masterAccount) {
            this.errorCode = errorCode;
            this.account = masterAccount;
        }

        @Override
        public void apply(AuthSdkView authSdkView) {
            authSdkView.showError(this.errorCode, this.account);
        }
    }

    /**
     * Command sent to the view through actions. Each implementation below calls exactly one
     * AuthSdkView method with the values it captured.
     */
    interface ViewAction {
        void apply(AuthSdkView authSdkView);
    }

    private static class DismissAction implements ViewAction {
        @Override
        public void apply(AuthSdkView authSdkView) {
            authSdkView.dismiss();
        }
    }

    static class ShowStateAction implements ViewAction {
        private final MasterAccount account;

        ShowStateAction(MasterAccount masterAccount) {
            this.account = masterAccount;
        }

        @Override
        public void apply(AuthSdkView authSdkView) {
            authSdkView.showAccount(this.account);
        }
    }

    static class TokenResultAction implements ViewAction {
        private final AuthSdkResult result;

        TokenResultAction(AuthSdkResult authSdkResult) {
            this.result = authSdkResult;
        }

        @Override
        public void apply(AuthSdkView authSdkView) {
            authSdkView.onTokenResult(this.result);
        }
    }

    /**
     * Builds the router intent for a plain login with the given properties. The trailing true and
     * nulls are passed to GlobalRouterActivity unchanged.
     */
    private static Intent createLoginIntent(LoginProperties loginProperties, Context context) {
        return GlobalRouterActivity.Companion.createIntent(context, loginProperties, true, null, null);
    }

    AuthSdkPresenter(AnalyticsReporter analyticsReporter, BootstrapAccounts bootstrapAccounts, AccountsUpdater accountsUpdater, EnvironmentClientMap environmentClientMap, Application application, AuthSdkProperties authSdkProperties, PersonProfileHelper personProfileHelper, SuggestedLanguageUseCase suggestedLanguageUseCase, Bundle bundle) {
        this.analytics = analyticsReporter;
        this.accounts = bootstrapAccounts;
        this.accountsStore = accountsUpdater;
        this.networkClient = environmentClientMap;
        this.application = application;
        this.loginProperties = authSdkProperties;
        this.helper = personProfileHelper;
        this.useCase = suggestedLanguageUseCase;
        // A null bundle means a fresh start: the flow begins by choosing the account preselected
        // in the properties, and a null uid lets ChooseAccountState pick one. The SDK call is
        // reported only here, so it is not reported again after recreation, when the saved state
        // is restored instead.
        if (bundle == null) {
            this.state = new ChooseAccountState(authSdkProperties.getSelectedUid());
            analyticsReporter.reportLoginSdkCall(authSdkProperties);
        } else {
            // checkNotNull fails fast if the bundle lacks the "state" entry that saveState writes.
            this.state = Preconditions.checkNotNull((AuthSdkAction) bundle.getParcelable("state"));
        }
        // Runs in both cases, so a restored state runs its attachPresenter again. For example, a
        // restored TokenRequestState requests its token anew.
        scheduleProcessing();
    }

    void scheduleProcessing() {
        // processState runs on a background thread, which is why it and the states publish with
        // postValue. The task is registered with the base model's cancellers under key 1.
        addRequestCanceller(1, Task.runInBackground(() -> processState()));
    }

    // Advances through states until one has no successor; the last state is kept.
    private void processState() {
        while (true) {
            // Before each state runs, the view is shown the current state's account.
            this.actions.postValue(new ShowStateAction(this.state.getAccount()));
            AuthSdkAction nextState = this.state.attachPresenter(this);
            if (nextState == null) {
                return;
            }
            this.state = nextState;
        }
    }

    PassportApiClient getNetworkClient() {
        // The client is chosen by the environment in the login filter, so requests go to the same
        // environment the accounts were filtered for.
        return this.networkClient.getClient(this.loginProperties.getLoginProperties().getFilter().getEnvironment());
    }

    void resumeAuthorization() {
        AuthSdkAction authSdkAction = this.state;
        // Only a ProceedWithResponseAction moves on, to a token request for its scopes and
        // account. In any other state nothing is scheduled, but the acceptance is still reported
        // below.
        if (authSdkAction instanceof ProceedWithResponseAction) {
            ProceedWithResponseAction proceedWithResponseAction = (ProceedWithResponseAction) authSdkAction;
            this.state = new TokenRequestState(proceedWithResponseAction.authProperties, proceedWithResponseAction.account);
            scheduleProcessing();
        }
        this.analytics.reportAuthSdkAccepted(this.loginProperties.getClientId());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 400 is the code used by the launches that showLogin and showAccountSelection post
        // through events.
        if (requestCode == 400) {
            // -1 is Activity.RESULT_OK. The uid of the returned LoginResult restarts the flow with
            // that account chosen, so a newly logged-in account is looked up and asked for
            // permissions.
            if (resultCode == -1 && intent != null) {
                LoginResult fromBundle = LoginResult.Companion.fromBundle(intent.getExtras());
                this.state = new ChooseAccountState(fromBundle.getUid());
                scheduleProcessing();
            } else {
                // In this branch the state is expected to be the ShowErrorAction that
                // ChooseAccountState or showLogin left in place before the launch.
                ShowErrorAction showErrorAction = (ShowErrorAction) this.state;
                // Cancelling closes the screen when there is no account to return to or when
                // relogin was set. Otherwise the flow goes back to choosing the previous account.
                if (showErrorAction.resultAccount == null || showErrorAction.relogin) {
                    this.actions.setValue(new DismissAction());
                    this.analytics.reportLoginStep();
                } else {
                    this.state = new ChooseAccountState(showErrorAction.resultAccount);
                    scheduleProcessing();
                    LegacyLogger.info("Change account cancelled");
                }
            }
        } else if (requestCode == 401) {
            // Results for 401 expect the state to be a WaitingPaymentAuthState. OK continues to
            // the token request with its permission result; any other result goes back to
            // requesting permissions for the same account.
            WaitingPaymentAuthState waitingPaymentAuthState = (WaitingPaymentAuthState) this.state;
            if (resultCode == -1) {
                this.analytics.reportPaymentAuthConfirmed();
                this.state = new TokenRequestState(waitingPaymentAuthState.getPermissionsResult(), waitingPaymentAuthState.getAccount());
            } else {
                this.state = new RequestPermissionsAction(waitingPaymentAuthState.getAccount());
            }
            scheduleProcessing();
        } else {
            LegacyLogger.error(new IllegalStateException("Unknown request or illegal state"));
        }
    }

    void onTokenReceived(AuthSdkResult authSdkResult) {
        // The result's uid must match a stored account before success is reported and the result
        // is posted. A missing account throws instead.
        MasterAccount findByUid = this.accounts.getAccounts().findByUid(authSdkResult.getUid());
        if (findByUid != null) {
            this.analytics.reportAuthSuccess(findByUid, true);
            this.actions.postValue(new TokenResultAction(authSdkResult));
            return;
        }
        throw new IllegalStateException("Token result received, but no account for given uid!");
    }

    void onStartLogin() {
        // This uses setValue, not postValue, so this method, like onActivityResult, must run on
        // the main thread, as LiveData requires.
        this.actions.setValue(new DismissAction());
        this.analytics.reportAuthSdkDismissed(this.loginProperties.getClientId());
    }

    void onError(Exception exception, MasterAccount masterAccount) {
        // The mapped code goes both to the shared error LiveData and to the view together with the
        // account, so the view can show the error for that account.
        ErrorCode map = this.errorMapper.map(exception);
        getErrors().postValue(map);
        this.actions.postValue(new ErrorAction(map, masterAccount));
        this.analytics.reportError(exception);
    }

    void showAccountSelection(Uid uid) {
        // The intent is built lazily from the context the view supplies, and the uid preselects
        // that account in the router.
        this.events.postValue(new IntentProvider(context -> createRouterIntent(uid, context), 400));
    }

    void showLogin(boolean clearSelection) {
        LoginProperties loginProperties = this.loginProperties.getLoginProperties();
        // Clearing drops the preset uid and the login action, so the login screen starts with no
        // account preselected.
        if (clearSelection) {
            loginProperties = new LoginProperties.Builder(loginProperties).setUid(null).setLoginAction(null).build();
        }
        final LoginProperties loginProperties2 = loginProperties;
        this.events.postValue(new IntentProvider(context -> createLoginIntent(loginProperties2, context), 400));
        // Replaces a pending response with a ShowErrorAction that holds the account's getStorage()
        // value. If the login is then cancelled, onActivityResult returns to that account instead
        // of dismissing the screen.
        if (this.state instanceof ProceedWithResponseAction) {
            this.state = new ShowErrorAction(((ProceedWithResponseAction) this.state).account.getStorage());
        }
    }

    void onAuthSuccess(AuthScopes authScopes, MasterAccount masterAccount) {
        this.actions.postValue(new AuthSuccessAction(authScopes, masterAccount));
        this.analytics.reportAuthorized(this.loginProperties.getClientId());
    }

    private Intent createRouterIntent(Uid uid, Context context) {
        // Starts from the caller's login properties, replaces only the uid and applies
        // setFilterDefaults, so the router opens on that account.
        return GlobalRouterActivity.Companion.createIntent(context, new LoginProperties.Builder(this.loginProperties.getLoginProperties()).setUid(uid).setFilterDefaults().build(), true, null, null);
    }

    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        // Only the current state is stored here, and super.saveState keeps whatever the base model
        // saves.
        bundle.putParcelable("state", this.state);
    }

    SingleEventLiveData<IntentProvider> getEvents() {
        return this.events;
    }

    NonNullLiveData<ViewAction> getActions() {
        return this.actions;
    }
}
