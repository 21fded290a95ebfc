/*
 * Supplies SelectChildMiddleware objects, each built with the BadgesReporter that the stored
 * Provider returns.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorReporterMiddlewareFactory implements Factory<SelectChildMiddleware> {

    /**
     * ReporterMiddlewareFactory asks for the same BadgesReporter type for SelectAccountMiddleware.
     * Whether the two share one reporter is decided by the Providers given.
     */
    private final Provider<BadgesReporter> reporterProvider;

    public ErrorReporterMiddlewareFactory(Provider<BadgesReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    @Override
    public SelectChildMiddleware get() {
        // Nothing is cached; each call yields a new middleware.
        return newInstance(reporterProvider.get());
    }

    public static ErrorReporterMiddlewareFactory create(Provider<BadgesReporter> reporterProvider) {
        return new ErrorReporterMiddlewareFactory(reporterProvider);
    }

    public static SelectChildMiddleware newInstance(BadgesReporter reporter) {
        return new SelectChildMiddleware(reporter);
    }
}
