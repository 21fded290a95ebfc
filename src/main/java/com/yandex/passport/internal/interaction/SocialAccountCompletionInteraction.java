/*
 * Finishes registration of a partially created account in the background. complete posts loading
 * true and starts a task. The task picks a PassportApiClient for the track's environment and gets
 * a suggested language through GetSuggestedLanguageUseCase. It then calls one of four
 * finish-registration endpoints chosen by the track's state string. Afterwards it signs in with
 * the track's master token through LoginController and gives the listener the updated track and a
 * DomikResult. Any exception goes to the listener's onError.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.network.client.PassportApiClient;
import com.yandex.passport.internal.ui.domik.DomikFlag;
import com.yandex.passport.internal.ui.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;
import com.yandex.passport.internal.usecase.GetSuggestedLanguageUseCase;
import logging.LegacyLogger;
import com.yandex.passport.legacy.async.Task;

import java.util.EnumSet;

public class SocialAccountCompletionInteraction extends BaseInteraction {
    private final LoginController accountsManager;
    private final EnvironmentClientMap clientProvider;
    private final CompletionListener listener;
    private final GetSuggestedLanguageUseCase useCase;

    public SocialAccountCompletionInteraction(LoginController loginController, EnvironmentClientMap environmentClientMap, CompletionListener completionListener, GetSuggestedLanguageUseCase getSuggestedLanguageUseCase) {
        this.accountsManager = loginController;
        this.clientProvider = environmentClientMap;
        this.listener = completionListener;
        this.useCase = getSuggestedLanguageUseCase;
    }

    /**
     * The language lookup and client selection happen before the state is checked, so they run
     * even when the state turns out to be unknown.
     */
    private void completeSocial(SocialDomikFragment track, String login, String password) {
        AnalyticsFromValue analyticsFromValue;
        try {
            PassportApiClient client = this.clientProvider.getClient(track.getEnvironment());
            String executeUseCase = JavaUseCaseExecutor.INSTANCE.executeUseCase(this.useCase, new GetSuggestedLanguageUseCase.Params(track.getEnvironment(), track.getLocale()));
            // The state strings are matched exactly and in this order; each known state sets the
            // analytics source passed to authorizeByMasterToken.
            if ("complete_social".equals(track.getState())) {
                // complete_social sends no login, only the password and names.
                client.finishRegistrationWithoutLogin(track.getMasterToken(), track.getTrackId(), executeUseCase, password, track.getUserFirstName(), track.getUserLastName());
                analyticsFromValue = AnalyticsFromValue.Companion.getSocialCompletion();
            } else if ("complete_social_with_login".equals(track.getState())) {
                client.finishRegistrationWithProfile(track.getMasterToken(), track.getTrackId(), executeUseCase, login, password, track.getUserFirstName(), track.getUserLastName());
                analyticsFromValue = AnalyticsFromValue.Companion.getSocialCompletion();
            } else if ("complete_lite".equals(track.getState())) {
                // For complete_lite a password already stored on the track replaces the argument,
                // and that replaced value is also the one written back onto the track in
                // onSuccess.
                if (track.getPassword() != null) {
                    password = track.requirePassword();
                }
                client.finishRegistrationWithLogin(track.getMasterToken(), track.getTrackId(), executeUseCase, login, password, track.getUserFirstName(), track.getUserLastName());
                analyticsFromValue = AnalyticsFromValue.Companion.getLiteCompletion();
            } else if ("complete_neophonish".equals(track.getState())) {
                client.finishRegistrationWithCredentials(track.getMasterToken(), track.getTrackId(), executeUseCase, login, password, track.getUserFirstName(), track.getUserLastName());
                analyticsFromValue = AnalyticsFromValue.Companion.getNeophonishCompletion();
            } else {
                LegacyLogger.reportError(new RuntimeException("Unknown social account state: " + track.getState()));
                this.listener.onError(new Exception("Unknown account state: " + track.getState()));
                return;
            }
            // Sign-in happens only after the finish call returns normally; a failure from either
            // call lands in the catch and reaches onError.
            MasterAccount masterAccount = this.accountsManager.authorizeByMasterToken(track.getEnvironment(), track.getMasterToken(), analyticsFromValue);
            // The DomikResult carries the signed-in account and the track's login action, with
            // null for the two other nullable arguments and an empty DomikFlag set.
            this.listener.onSuccess(track.withLogin(login).withPassword(password), DomikResult.Companion.create(masterAccount, null, track.getLoginAction(), null, EnumSet.noneOf(DomikFlag.class)));
        } catch (Exception e) {
            this.listener.onError(e);
        }
        // Reached after success or a caught exception, so loading is cleared in both cases.
        this.isLoading.postValue(Boolean.FALSE);
    }

    public void complete(SocialDomikFragment track, String login, String password) {
        this.isLoading.postValue(Boolean.TRUE);
        addCanceller(Task.runInBackground(() -> completeSocial(track, login, password)));
    }

    public interface CompletionListener {
        void onError(Exception exception);

        void onSuccess(SocialDomikFragment track, DomikResult domikResult);
    }
}
