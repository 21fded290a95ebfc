/*
 * Dagger factory that assembles ExperimentsStorage from a Context, a TimeSource and an
 * ExperimentsFilter through PassportModule.provideExperimentsHolder. The constructor only stores
 * the three providers, and get queries them when the value is requested.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExperimentsFactory implements Factory<ExperimentsStorage> {
    private final PassportModule module;

    /**
     * Filled from the constructor's applicationContextProvider argument.
     */
    private final Provider<Context> contextProvider;

    private final Provider<TimeSource> timeSourceProvider;

    private final Provider<ExperimentsFilter> filterProvider;

    /**
     * Only stores the providers; none is queried until get() runs.
     */
    public ExperimentsFactory(PassportModule module,
                              Provider<Context> applicationContextProvider,
                              Provider<TimeSource> timeSourceProvider,
                              Provider<ExperimentsFilter> filterProvider) {
        this.module = module;
        this.contextProvider = applicationContextProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.filterProvider = filterProvider;
    }

    public static ExperimentsFactory create(PassportModule module,
                                            Provider<Context> applicationContextProvider,
                                            Provider<TimeSource> timeSourceProvider,
                                            Provider<ExperimentsFilter> filterProvider) {
        return new ExperimentsFactory(module, applicationContextProvider, timeSourceProvider, filterProvider);

    }

    /**
     * Arguments reach provideExperimentsHolder in the order context, timeSource, filter; a null
     * return throws NullPointerException.
     */
    public static ExperimentsStorage provideExperiments(PassportModule module,
                                                        Context context,
                                                        TimeSource timeSource,
                                                        ExperimentsFilter filter) {
        return Preconditions.checkNotNullFromProvides(module.provideExperimentsHolder(
                context,
                timeSource,
                filter
        ));
    }

    @Override // javax.inject.Provider
    public ExperimentsStorage get() {
        // Java evaluates arguments left to right, so on every call the context provider is queried
        // before the time source and the filter. This factory caches no result.
        return provideExperiments(
                module,
                contextProvider.get(),
                timeSourceProvider.get(),
                filterProvider.get()
        );
    }
}
