/*
 * Supplies the TimeSource from PassportModule.provideClock, which takes no inputs. get just calls
 * the module each time, and checkNotNullFromProvides throws if the module returns null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.TimeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCommonEnvironmentFactory implements Factory<TimeSource> {
    private final PassportModule module;

    public ProvideCommonEnvironmentFactory(PassportModule passportModule) {
        this.module = passportModule;
    }

    public static ProvideCommonEnvironmentFactory create(PassportModule passportModule) {
        return new ProvideCommonEnvironmentFactory(passportModule);
    }

    /**
     * Needs only the module, since there are no providers to resolve.
     */
    public static TimeSource provideCommonEnvironment(PassportModule passportModule) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideClock());
    }

    @Override
    public TimeSource get() {
        return provideCommonEnvironment(this.module);
    }
}
