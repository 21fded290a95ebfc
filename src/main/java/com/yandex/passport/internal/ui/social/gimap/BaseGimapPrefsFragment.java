/*
 * Builds the social-auth listener for the gimap settings flow and registers it as a
 * SocialAuthInteraction when constructed. Ready accounts are saved through GimapPrefsViewModel and
 * then handed to its login controller. Account creation is delegated to the subclass's
 * createAccount. Auth errors that carry a server settings pair fold those settings into the view
 * model's properties. Social errors and throwables go to the analytics reporter.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.interaction.SocialAuthInteraction;
import com.yandex.passport.internal.ui.base.BaseViewModel;

import org.json.JSONException;

public abstract class BaseGimapPrefsFragment extends BaseViewModel {
    public final SocialAuthInteraction interaction;
    final AnalyticsReporter analyticsHelper;
    final GimapPrefsViewModel viewModel;

    BaseGimapPrefsFragment(GimapPrefsViewModel viewModel, AnalyticsReporter analyticsHelper) {
        this.viewModel = viewModel;
        this.analyticsHelper = analyticsHelper;
        SocialAuthInteraction.SocialAuthListener listener = new SocialAuthInteraction.SocialAuthListener() {

            @Override
            public void onAccountReady(MasterAccount masterAccount, GimapProperties properties) throws JSONException {
                // Saving runs first; if it throws JSONException, loginAccount is never reached and
                // the exception propagates out of onAccountReady.
                viewModel.saveAccount(masterAccount, properties);
                viewModel.getLoginController().loginAccount(masterAccount);
            }

            private static GimapProperties applyStep(GimapSettingsException.ServerSettingsPair settings,
                                                     GimapProperties properties) {
                return properties.withServerSettings(settings);
            }

            @Override
            public MasterAccount prepareAccount(GimapProperties properties) {
                return createAccount(properties);
            }

            @Override
            public void onSocialError(LogoutBottomsheetViewModel error) {
                handleError(error);
            }

            @Override
            public void onAuthError(GimapSettingsException.ServerSettingsPair settings) {
                // The pair delivered with the auth error replaces the server settings of the
                // current shared properties through withServerSettings, applied as a
                // modifyProperties update.
                viewModel.modifyProperties(properties -> applyStep(settings, properties));
            }

            @Override
            public void onAuthSuccess(String uid,
                                      AuthResult authResult) {
                viewModel.handleAuthSuccess(uid, authResult);
            }

            @Override
            public void onError(Throwable error) {
                analyticsHelper.reportGimapThrowable(error);
            }
        };
        // The registered interaction is kept in the public field, and the listener above is where
        // all of its callbacks land.
        interaction = register(new SocialAuthInteraction(listener));
    }

    protected abstract MasterAccount createAccount(GimapProperties properties);

    /**
     * The default only reports the error; subclasses may override to add their own handling.
     */
    protected void handleError(LogoutBottomsheetViewModel error) {
        analyticsHelper.reportGimapError(error);
    }
}
