/*
 * Runs account registration off the main thread and reports the outcome. start posts loading true,
 * then a background task calls DomikLoginHelper.registerWithLogin with the fields of a RegTrack. A
 * result goes to the listener's onSuccess. Any exception is turned into an error code by
 * ErrorMapper and posted to the inherited errors value, together with loading false. The task's
 * canceller is handed to addCanceller.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.legacy.async.Task;

public class AccountCreationInteraction extends BaseInteraction {
    private final DomikLoginHelper accountHelper;
    private final ErrorMapper errorMapper;
    private final AccountCreationListener listener;

    public AccountCreationInteraction(DomikLoginHelper domikLoginHelper, ErrorMapper errorMapper, AccountCreationListener accountCreationListener) {
        this.accountHelper = domikLoginHelper;
        this.errorMapper = errorMapper;
        this.listener = accountCreationListener;
    }

    private void createAccount(RegTrack regTrack) {
        try {
            // Every track getter and requirePassword run inside the try, so an exception from them
            // is handled below the same way as a failed registration.
            DomikResult registerWithLogin = this.accountHelper.registerWithLogin(regTrack.getEnvironment(), regTrack.getTrackId(), regTrack.getLogin(), regTrack.requirePassword(), regTrack.getFirstName(), regTrack.getLastName(), regTrack.getProperties().getAnalyticsParams(), regTrack.getPhoneNumber());
            this.listener.onSuccess(regTrack, registerWithLogin);
        } catch (Exception e) {
            onCreateFailure(e);
        }
    }

    /**
     * Only this failure path posts loading false here; on success the result goes to the listener
     * and isLoading keeps the true value set in start.
     */
    private void onCreateFailure(Exception exception) {
        this.isLoading.postValue(Boolean.FALSE);
        this.errors.postValue(this.errorMapper.map(exception));
    }

    public void start(final RegTrack regTrack) {
        this.isLoading.postValue(Boolean.TRUE);
        addCanceller(Task.runInBackground(() -> createAccount(regTrack)));
    }

    public interface AccountCreationListener {
        void onSuccess(RegTrack regTrack, DomikResult domikResult);
    }
}
