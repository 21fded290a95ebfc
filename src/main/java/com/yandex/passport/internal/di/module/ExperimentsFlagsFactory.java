/*
 * Dagger factory that turns a Context into the RestrictionMatcher binding using
 * PassportModule.provideExperimentsConfig.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.flags.experiments.RestrictionMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExperimentsFlagsFactory implements Factory<RestrictionMatcher> {
    private final PassportModule module;

    private final Provider<Context> contextProvider;

    public ExperimentsFlagsFactory(PassportModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static ExperimentsFlagsFactory create(PassportModule module,
                                                 Provider<Context> provider) {
        return new ExperimentsFlagsFactory(module, provider);
    }

    /**
     * Static form of the binding; a null from the module throws NullPointerException.
     */
    public static RestrictionMatcher provideExperimentsFlags(PassportModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideExperimentsConfig(context));
    }

    @Override // javax.inject.Provider
    public RestrictionMatcher get() {
        // Fetches a Context and calls the module afresh on each call.
        return provideExperimentsFlags(module, contextProvider.get());
    }
}
