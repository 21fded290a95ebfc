/*
 * Dagger factory that assembles a WebCardSlothPerformBinder from six performers: the two webcard
 * command performers and four sloth performers from the parent package. Each get() resolves all
 * six providers and passes them by position, so the argument order in get(), create() and
 * newInstance() must stay aligned with the binder's constructor. Field names do not follow the
 * types they supply, so match providers by type, not by name.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.sloth.performers.LoginCredentialsPerformer;
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer;
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsPerformer;
import com.yandex.passport.internal.sloth.performers.SlothEulaPerformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardSlothPerformerFactory implements Factory<WebCardSlothPerformBinder> {

    /**
     * Supplies BeginChangePasswordFlowCommandPerformer, the binder's first argument.
     */
    private final Provider<BeginChangePasswordFlowCommandPerformer> stateProvider;

    /**
     * Supplies SetPopupSizeCommandPerformer, the second argument.
     */
    private final Provider<SetPopupSizeCommandPerformer> webCardProvider;

    /**
     * Supplies PhoneRegionPerformer, the third argument.
     */
    private final Provider<PhoneRegionPerformer> performerProvider;

    /**
     * Supplies RequestSavedExperimentsPerformer, the fourth argument.
     */
    private final Provider<RequestSavedExperimentsPerformer> routerProvider;

    /**
     * Supplies SlothEulaPerformer, the fifth argument.
     */
    private final Provider<SlothEulaPerformer> reporterProvider;

    /**
     * Supplies LoginCredentialsPerformer, the sixth and last argument.
     */
    private final Provider<LoginCredentialsPerformer> resultProvider;

    public WebCardSlothPerformerFactory(
            Provider<BeginChangePasswordFlowCommandPerformer> stateProvider,
            Provider<SetPopupSizeCommandPerformer> webCardProvider,
            Provider<PhoneRegionPerformer> performerProvider,
            Provider<RequestSavedExperimentsPerformer> routerProvider,
            Provider<SlothEulaPerformer> reporterProvider,
            Provider<LoginCredentialsPerformer> resultProvider) {
        this.stateProvider = stateProvider;
        this.webCardProvider = webCardProvider;
        this.performerProvider = performerProvider;
        this.routerProvider = routerProvider;
        this.reporterProvider = reporterProvider;
        this.resultProvider = resultProvider;
    }

    @Override
    public WebCardSlothPerformBinder get() {
        // Providers are queried left to right on every call, so one that throws stops construction
        // before the later ones run.
        return newInstance(stateProvider.get(), webCardProvider.get(), performerProvider.get(), routerProvider.get(), reporterProvider.get(), resultProvider.get());
    }

    public static WebCardSlothPerformerFactory create(
            Provider<BeginChangePasswordFlowCommandPerformer> stateProvider,
            Provider<SetPopupSizeCommandPerformer> webCardProvider,
            Provider<PhoneRegionPerformer> performerProvider,
            Provider<RequestSavedExperimentsPerformer> routerProvider,
            Provider<SlothEulaPerformer> reporterProvider,
            Provider<LoginCredentialsPerformer> resultProvider) {
        // Only stores the providers; nothing is resolved until get() is called.
        return new WebCardSlothPerformerFactory(stateProvider, webCardProvider, performerProvider, routerProvider, reporterProvider, resultProvider);
    }

    public static WebCardSlothPerformBinder newInstance(BeginChangePasswordFlowCommandPerformer beginChangePasswordFlow, SetPopupSizeCommandPerformer setPopupSizeCommand, PhoneRegionPerformer phoneRegionPerformer, RequestSavedExperimentsPerformer requestSavedExperiments, SlothEulaPerformer slothEulaPerformer, LoginCredentialsPerformer loginCredentialsPerformer) {
        return new WebCardSlothPerformBinder(beginChangePasswordFlow, setPopupSizeCommand, phoneRegionPerformer, requestSavedExperiments, slothEulaPerformer, loginCredentialsPerformer);
    }
}
