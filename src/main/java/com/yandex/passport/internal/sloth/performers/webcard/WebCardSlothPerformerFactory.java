package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.sloth.performers.LoginCredentialsPerformer;
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer;
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsPerformer;
import com.yandex.passport.internal.sloth.performers.SlothEulaPerformer;

import gc.e_2;

import id.a_2;

/**
 * Assembles WebCardSlothPerformBinder from six command performers, each taken from its own
 * provider.
 */
public final class WebCardSlothPerformerFactory implements e_2<WebCardSlothPerformBinder> {

    /**
     * Field names do not match their element types; go by the generic type when rewiring.
     */
    private final a_2<BeginChangePasswordFlowCommandPerformer> stateProvider;

    private final a_2<SetPopupSizeCommandPerformer> webCardProvider;

    private final a_2<PhoneRegionPerformer> performerProvider;

    private final a_2<RequestSavedExperimentsPerformer> routerProvider;

    private final a_2<SlothEulaPerformer> reporterProvider;

    private final a_2<LoginCredentialsPerformer> resultProvider;

    public WebCardSlothPerformerFactory(
            a_2<BeginChangePasswordFlowCommandPerformer> stateProvider,
            a_2<SetPopupSizeCommandPerformer> webCardProvider,
            a_2<PhoneRegionPerformer> performerProvider,
            a_2<RequestSavedExperimentsPerformer> routerProvider,
            a_2<SlothEulaPerformer> reporterProvider,
            a_2<LoginCredentialsPerformer> resultProvider) {
        this.stateProvider = stateProvider;
        this.webCardProvider = webCardProvider;
        this.performerProvider = performerProvider;
        this.routerProvider = routerProvider;
        this.reporterProvider = reporterProvider;
        this.resultProvider = resultProvider;
    }

    @Override
    public WebCardSlothPerformBinder get() {
        // All six providers are resolved on every call, in the binder's constructor order, so each
        // get() yields a new binder.
        return newInstance(stateProvider.get(), webCardProvider.get(), performerProvider.get(), routerProvider.get(), reporterProvider.get(), resultProvider.get());
    }

    public static WebCardSlothPerformerFactory create(
            a_2<BeginChangePasswordFlowCommandPerformer> stateProvider,
            a_2<SetPopupSizeCommandPerformer> webCardProvider,
            a_2<PhoneRegionPerformer> performerProvider,
            a_2<RequestSavedExperimentsPerformer> routerProvider,
            a_2<SlothEulaPerformer> reporterProvider,
            a_2<LoginCredentialsPerformer> resultProvider) {
        return new WebCardSlothPerformerFactory(stateProvider, webCardProvider, performerProvider, routerProvider, reporterProvider, resultProvider);
    }

    /**
     * Arguments are positional: change password, popup size, phone region, saved experiments,
     * EULA, then login credentials. Reordering silently wires the wrong performer.
     */
    public static WebCardSlothPerformBinder newInstance(BeginChangePasswordFlowCommandPerformer beginChangePasswordFlow, SetPopupSizeCommandPerformer setPopupSizeCommand, PhoneRegionPerformer phoneRegionPerformer, RequestSavedExperimentsPerformer requestSavedExperiments, SlothEulaPerformer slothEulaPerformer, LoginCredentialsPerformer loginCredentialsPerformer) {
        return new WebCardSlothPerformBinder(beginChangePasswordFlow, setPopupSizeCommand, phoneRegionPerformer, requestSavedExperiments, slothEulaPerformer, loginCredentialsPerformer);
    }
}
