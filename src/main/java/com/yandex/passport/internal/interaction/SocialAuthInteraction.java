/*
 * Checks mail-server settings for a GIMAP login in the background and routes the result through a
 * listener. The raw settings in GimapParams are parsed. Usable settings report success with the
 * email. A null parse result asks the listener to prepare an account and then reports it as ready.
 * GimapSettingsException carries either server details, which are still treated as success, or a
 * settings pair plus a message mapped to a GimapError. I/O and other failures go to onError and
 * the errors value. Loading is cleared at the end unless a success path returns early.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.social.gimap.GimapError;
import com.yandex.passport.internal.ui.social.gimap.GimapParams;
import com.yandex.passport.internal.ui.social.gimap.GimapSettingsException;
import com.yandex.passport.internal.ui.social.gimap.GimapSettingsException.ServerSettingsPair;
import com.yandex.passport.internal.ui.social.gimap.ServerSettings;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.async.Task;

import java.io.IOException;

import org.json.JSONException;

public class SocialAuthInteraction extends BaseInteraction {
    private final SocialAuthListener listener;

    public SocialAuthInteraction(SocialAuthListener socialAuthListener) {
        this.listener = socialAuthListener;
    }

    private void doAuthenticate(GimapParams gimapParams) {
        try {
            // Declares the checked exceptions the called code may throw, so the catch clauses below compile
            if (false) {
                throw (GimapSettingsException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            // A non-null result means the raw settings were already complete, so the
            // account-preparation path below is skipped.
            ServerSettings serverSettings = ServerSettings.parse(gimapParams.getRawSettings());
            if (serverSettings != null) {
                // checkNotNull makes a missing email fail here; the failure falls into the
                // Throwable branch.
                this.listener.onAuthSuccess(Preconditions.checkNotNull(gimapParams.getEmail()), serverSettings);
                return;
            }
            // prepareAccount runs on the background thread, and its result goes straight to
            // onAccountReady; a JSONException from onAccountReady is handled by the Throwable
            // branch.
            this.listener.onAccountReady(this.listener.prepareAccount(gimapParams), gimapParams);
        } catch (GimapSettingsException e) {
            // Details on the exception are handled as a success, with the same early return as the
            // normal path.
            if (e.details != null) {
                this.listener.onAuthSuccess(Preconditions.checkNotNull(gimapParams.getEmail()), e.details);
                return;
            }
            ServerSettingsPair serverSettingsPair = e.settings;
            if (serverSettingsPair != null) {
                // onAuthError does not end the handling: the message is still mapped and posted to
                // errors below.
                this.listener.onAuthError(serverSettingsPair);
            }
            GimapError gimapError = GimapError.fromMessage(e.getMessage());
            // SMTP_INCOMPLETE_PARAMS skips both listener callbacks but is still posted to errors;
            // an unmapped message falls back to onError.
            if (gimapError != GimapError.SMTP_INCOMPLETE_PARAMS) {
                if (gimapError != null) {
                    this.listener.onSocialError(gimapError);
                } else {
                    this.listener.onError(e);
                }
            }
            this.errors.postValue(new ErrorCode(e.getMessage(), e));
        } catch (IOException e) {
            this.listener.onError(e);
            // I/O failures are all reported under the fixed code "network error", whatever their
            // message.
            this.errors.postValue(new ErrorCode("network error", e));
        } catch (Throwable throwable) {
            this.listener.onError(throwable);
            // Any other throwable, including listener failures, is reported with the message of
            // GimapError.UNKNOWN_ERROR.
            this.errors.postValue(new ErrorCode(GimapError.UNKNOWN_ERROR.message, throwable));
        }
        this.isLoading.postValue(Boolean.FALSE);
    }

    public void authenticate(final GimapParams gimapParams) {
        this.isLoading.postValue(Boolean.TRUE);
        addCanceller(Task.runInBackground(() -> doAuthenticate(gimapParams)));
    }

    public interface SocialAuthListener {
        MasterAccount prepareAccount(GimapParams gimapParams);

        void onSocialError(GimapError gimapError);

        void onAuthError(ServerSettingsPair serverSettingsPair);

        void onAuthSuccess(String email, ServerSettings serverSettings);

        void onAccountReady(MasterAccount masterAccount, GimapParams gimapParams) throws JSONException;

        void onError(Throwable throwable);
    }
}
