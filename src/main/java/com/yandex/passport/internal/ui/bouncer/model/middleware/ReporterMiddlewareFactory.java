package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds SelectAccountMiddleware around the BadgesReporter from reporterProvider. A new middleware
 * is made on each get(), and the reporter is fetched again each time.
 */
public final class ReporterMiddlewareFactory implements e_2<SelectAccountMiddleware> {

    private final a_2<BadgesReporter> reporterProvider;

    public ReporterMiddlewareFactory(a_2<BadgesReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    @Override
    public SelectAccountMiddleware get() {
        return newInstance(reporterProvider.get());
    }

    public static ReporterMiddlewareFactory create(a_2<BadgesReporter> reporterProvider) {
        return new ReporterMiddlewareFactory(reporterProvider);
    }

    public static SelectAccountMiddleware newInstance(BadgesReporter reporter) {
        return new SelectAccountMiddleware(reporter);
    }
}
