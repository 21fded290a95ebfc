/*
 * View model behind the one-time code screen. It owns one TotpInteraction, registered with the
 * base view model, whose listener turns each outcome into an effect. On success it reports an
 * auth-success event and passes the new track and result to the router. On failure it publishes
 * the error code to the screen's error stream and reports it to analytics.
 */
package com.yandex.passport.internal.ui.domik.totp;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.AuthSuccessEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.interaction.TotpInteraction;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.DomikAuthRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.ErrorCode;

public class TotpViewModel extends BaseDomikViewModel {
    /**
     * Package-private so TotpFragment can call startTotp on it directly.
     */
    final TotpInteraction interactor;

    TotpViewModel(
            DomikLoginHelper loginHelper,
            AnalyticsReporter analyticsReporter,
            DomikAuthRouter router,
            DomikStatefulReporter statefulReporter
    ) {
        final TotpInteraction.TotpListener stateListener = new TotpInteraction.TotpListener() {
            @Override
            public void onSuccess(AuthTrack newTrack, DomikResult domikResult) {
                statefulReporter.reportEvent(AuthSuccessEvent.authSuccess);

                router.onAuthTrackWithResult(newTrack, domikResult);
            }

            @Override
            public void onError(AuthTrack track, ErrorCode errorCode) {
                TotpViewModel.this.getErrors().postValue(errorCode);
                analyticsReporter.reportEventError(errorCode);
            }
        };
        // errorMapper is an inherited field, available here because the superclass constructor has
        // already run.
        interactor = register(new TotpInteraction(loginHelper, errorMapper, stateListener));
    }
}
