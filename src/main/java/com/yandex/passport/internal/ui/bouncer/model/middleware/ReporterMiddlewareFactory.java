/*
 * Supplies SelectAccountMiddleware objects, each built with the BadgesReporter obtained from the
 * stored Provider.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReporterMiddlewareFactory implements Factory<SelectAccountMiddleware> {

    private final Provider<BadgesReporter> reporterProvider;

    public ReporterMiddlewareFactory(Provider<BadgesReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    @Override
    public SelectAccountMiddleware get() {
        // The reporter is resolved each time, so whether one reporter is shared across middleware
        // depends solely on the Provider.
        return newInstance(reporterProvider.get());
    }

    public static ReporterMiddlewareFactory create(Provider<BadgesReporter> reporterProvider) {
        return new ReporterMiddlewareFactory(reporterProvider);
    }

    /**
     * Bypasses the Provider for direct construction from a reporter the caller already holds.
     */
    public static SelectAccountMiddleware newInstance(BadgesReporter reporter) {
        return new SelectAccountMiddleware(reporter);
    }
}
