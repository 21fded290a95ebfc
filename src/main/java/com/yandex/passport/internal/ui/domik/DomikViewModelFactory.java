/*
 * Builds a DomikRouter for dependency injection: the factory keeps eight providers, and each get()
 * call pulls one value from every provider and hands them to the static createDomikViewModel,
 * which calls the DomikRouter constructor. create is the static entry point that wraps the same
 * providers in a new factory. The factory keeps no router of its own, so every get() constructs a
 * new one; any reuse must come from how the providers or the calling component are scoped.
 */
package com.yandex.passport.internal.ui.domik;

import android.content.Context;

import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.account.MasterAccounts;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.properties.LoginProperties;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements dagger's Factory<DomikRouter>, so injection code asks this object for routers through
 * get().
 */
public final class DomikViewModelFactory implements Factory<DomikRouter> {
    /**
     * Providers are only stored here; each is asked for its value on every get() call, never at
     * construction.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CommonViewModel> domikViewModelProvider;
    private final Provider<CompositeFlagResolver> flagRepositoryProvider;
    private final Provider<LoginProperties> propertiesProvider;
    private final Provider<DomikStatefulReporter> statefulReporterProvider;
    private final Provider<MasterAccounts> accountManagerProvider;
    private final Provider<AnalyticsReporter> eventReporterProvider;
    private final Provider<LocaleProvider> environmentProvider;

    public DomikViewModelFactory(
            Provider<Context> contextProvider,
            Provider<CommonViewModel> domikViewModelProvider,
            Provider<CompositeFlagResolver> flagRepositoryProvider,
            Provider<LoginProperties> propertiesProvider,
            Provider<DomikStatefulReporter> statefulReporterProvider,
            Provider<MasterAccounts> accountManagerProvider,
            Provider<AnalyticsReporter> eventReporterProvider,
            Provider<LocaleProvider> environmentProvider) {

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
     * Static construction hook with the same parameter order as the constructor; it does nothing
     * beyond calling new.
     */
    public static DomikViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<CommonViewModel> domikViewModelProvider,
            Provider<CompositeFlagResolver> flagRepositoryProvider,
            Provider<LoginProperties> propertiesProvider,
            Provider<DomikStatefulReporter> statefulReporterProvider,
            Provider<MasterAccounts> accountManagerProvider,
            Provider<AnalyticsReporter> eventReporterProvider,
            Provider<LocaleProvider> environmentProvider) {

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
     * Builds a router from values that are already resolved, without any providers; the arguments
     * go to the DomikRouter constructor in the order listed.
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
        // Calls get() on the eight providers in declaration order before the router is built, so a
        // provider that throws aborts construction before DomikRouter is created.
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
