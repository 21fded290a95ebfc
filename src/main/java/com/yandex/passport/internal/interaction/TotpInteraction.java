/*
 * Submits a one-time code for an authentication track. startTotp posts loading true and wraps
 * requestTotp in a Task that runs in the background. Success and failure are subscribed to
 * separately, and the resulting canceller is handed to addCanceller. A result is passed to the
 * listener's onSuccess. A failure is turned into an ErrorCode, logged, and sent to the listener's
 * onError with loading false.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.network.exception.ErrorCodeException;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.DomikResult;
import logging.LegacyLogger;
import com.yandex.passport.legacy.async.Task;

public class TotpInteraction extends BaseInteraction {
    private final DomikLoginHelper accountHelper;
    private final ErrorMapper errorMapper;
    private final TotpListener listener;

    public TotpInteraction(DomikLoginHelper domikLoginHelper, ErrorMapper errorMapper, TotpListener totpListener) {
        this.accountHelper = domikLoginHelper;
        this.errorMapper = errorMapper;
        this.listener = totpListener;
    }

    private DomikResult requestTotp(AuthTrack authTrack, String otp) {
        // The fourth argument of submitTotp is always null here.
        return this.accountHelper.submitTotp(authTrack.getEnvironment(), authTrack.getTrackId(), otp, null);
    }

    private void processTotpError(AuthTrack authTrack, Throwable throwable) {
        ErrorCode errorCode;
        // Every ErrorCodeException, whatever code it carries, becomes the fixed code
        // "fake.rfc_otp.captcha.required"; other throwables go through ErrorMapper.
        if (throwable instanceof ErrorCodeException) {
            errorCode = new ErrorCode("fake.rfc_otp.captcha.required", throwable);
        } else {
            errorCode = this.errorMapper.map(throwable);
        }
        LegacyLogger.error("processTotpError", throwable);
        this.isLoading.postValue(Boolean.FALSE);
        this.listener.onError(authTrack, errorCode);
    }

    public void startTotp(final AuthTrack authTrack, final String otp) {
        this.isLoading.postValue(Boolean.TRUE);
        // toBackground moves only the callable off the calling thread; the two subscribe handlers
        // route to onTotpSuccess and onTotpFailure.
        addCanceller(Task.fromCallable(() -> requestTotp(authTrack, otp))
                .toBackground()
                .subscribe(result -> onTotpSuccess(authTrack, result), throwable -> onTotpFailure(authTrack, throwable)));
    }

    private void onTotpSuccess(AuthTrack authTrack, DomikResult domikResult) {
        this.listener.onSuccess(authTrack, domikResult);
    }

    private void onTotpFailure(AuthTrack authTrack, Throwable throwable) {
        processTotpError(authTrack, throwable);
    }

    public interface TotpListener {
        void onError(AuthTrack authTrack, ErrorCode errorCode);

        void onSuccess(AuthTrack authTrack, DomikResult domikResult);
    }
}
