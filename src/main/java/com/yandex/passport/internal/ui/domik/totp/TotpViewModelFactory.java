/*
 * Factory for TotpViewModel: the static newInstance builds the view model straight from its four
 * dependencies, while the instance get() is unsupported and throws.
 */
package com.yandex.passport.internal.ui.domik.totp;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.ui.domik.DomikAuthRouter;

import dagger.internal.Factory;

public final class TotpViewModelFactory implements Factory<TotpViewModel> {

    // This factory holds no providers; view models are made through newInstance.
    @Override
    public TotpViewModel get() {
        throw new UnsupportedOperationException();
    }

    /**
     * This works only because both classes share a package, since the view model's constructor is
     * package-private.
     */
    public static TotpViewModel newInstance(
            DomikLoginHelper loginHelper,
            AnalyticsReporter analyticsReporter,
            DomikAuthRouter router,
            DomikStatefulReporter statefulReporter
    ) {
        return new TotpViewModel(loginHelper, analyticsReporter, router, statefulReporter);
    }
}
