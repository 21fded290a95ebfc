package com.yandex.passport.internal.ui.domik;

import android.content.Context;

import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.account.MasterAccounts;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.properties.LoginProperties;

import gc.e_2;
import id.a_2;

/**
 * Builds DomikRouter instances from eight sources held in fields. Some field names do not match
 * the type they hold (environmentProvider holds a LocaleProvider), so wire by type parameter, not
 * by name.
 */
public final class DomikViewModelFactory implements e_2<DomikRouter> {
    private final a_2<Context> contextProvider;
    private final a_2<CommonViewModel> domikViewModelProvider;
    private final a_2<CompositeFlagResolver> flagRepositoryProvider;
    private final a_2<LoginProperties> propertiesProvider;
    private final a_2<DomikStatefulReporter> statefulReporterProvider;
    private final a_2<MasterAccounts> accountManagerProvider;
    private final a_2<AnalyticsReporter> eventReporterProvider;
    private final a_2<LocaleProvider> environmentProvider;

    public DomikViewModelFactory(
            a_2<Context> contextProvider,
            a_2<CommonViewModel> domikViewModelProvider,
            a_2<CompositeFlagResolver> flagRepositoryProvider,
            a_2<LoginProperties> propertiesProvider,
            a_2<DomikStatefulReporter> statefulReporterProvider,
            a_2<MasterAccounts> accountManagerProvider,
            a_2<AnalyticsReporter> eventReporterProvider,
            a_2<LocaleProvider> environmentProvider) {

        this.contextProvider = contextProvider;
        this.domikViewModelProvider = domikViewModelProvider;
        this.flagRepositoryProvider = flagRepositoryProvider;
        this.propertiesProvider = propertiesProvider;
        this.statefulReporterProvider = statefulReporterProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * Static equivalent of the constructor. Its argument order must stay aligned with the
     * constructor's.
     */
    public static DomikViewModelFactory create(
            a_2<Context> contextProvider,
            a_2<CommonViewModel> domikViewModelProvider,
            a_2<CompositeFlagResolver> flagRepositoryProvider,
            a_2<LoginProperties> propertiesProvider,
            a_2<DomikStatefulReporter> statefulReporterProvider,
            a_2<MasterAccounts> accountManagerProvider,
            a_2<AnalyticsReporter> eventReporterProvider,
            a_2<LocaleProvider> environmentProvider) {

        return new DomikViewModelFactory(
                contextProvider,
                domikViewModelProvider,
                flagRepositoryProvider,
                propertiesProvider,
                statefulReporterProvider,
                accountManagerProvider,
                eventReporterProvider,
                environmentProvider);
    }

    /**
     * Builds a router from ready values. The arguments go to the DomikRouter constructor
     * positionally, in exactly this order.
     */
    public static DomikRouter createDomikViewModel(Context context,
                                                   CommonViewModel domikViewModel,
                                                   CompositeFlagResolver flagRepository,
                                                   LoginProperties properties,
                                                   DomikStatefulReporter statefulReporter,
                                                   MasterAccounts accountManager,
                                                   AnalyticsReporter eventReporter,
                                                   LocaleProvider environment) {

        return new DomikRouter(context, domikViewModel, flagRepository, properties, statefulReporter, accountManager, eventReporter, environment);
    }

    @Override
    public DomikRouter get() {
        // Each call builds a new DomikRouter from whatever the eight fields' get() return at that
        // moment. Nothing is cached here, so a caller that needs a single shared router has to
        // keep it itself.
        return createDomikViewModel(
                contextProvider.get(),
                domikViewModelProvider.get(),
                flagRepositoryProvider.get(),
                propertiesProvider.get(),
                statefulReporterProvider.get(),
                accountManagerProvider.get(),
                eventReporterProvider.get(),
                environmentProvider.get());
    }
}
