/*
 * Supplies ErrorMiddleware objects built around a UidReporter; BundleMiddlewareFactory's chain
 * takes this type as its fifth argument.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.UidReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorMiddlewareFactory implements Factory<ErrorMiddleware> {

    private final Provider<UidReporter> errorReporterProvider;

    public ErrorMiddlewareFactory(Provider<UidReporter> errorReporterProvider) {
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public ErrorMiddleware get() {
        // The reporter Provider is consulted on each get(), and each result goes into a new
        // ErrorMiddleware.
        return newInstance(errorReporterProvider.get());
    }

    public static ErrorMiddlewareFactory create(Provider<UidReporter> errorReporterProvider) {
        return new ErrorMiddlewareFactory(errorReporterProvider);
    }

    /**
     * Direct construction path that bypasses the Provider.
     */
    public static ErrorMiddleware newInstance(UidReporter errorReporter) {
        return new ErrorMiddleware(errorReporter);
    }
}
