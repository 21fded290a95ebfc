package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import gc.e_2;
import id.a_2;

/**
 * Takes the same BadgesReporter type as ReporterMiddlewareFactory but yields
 * SelectChildMiddleware. Each get() fetches the reporter again and returns a fresh middleware.
 */
public final class ErrorReporterMiddlewareFactory implements e_2<SelectChildMiddleware> {

    private final a_2<BadgesReporter> reporterProvider;

    public ErrorReporterMiddlewareFactory(a_2<BadgesReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    @Override
    public SelectChildMiddleware get() {
        return newInstance(reporterProvider.get());
    }

    public static ErrorReporterMiddlewareFactory create(a_2<BadgesReporter> reporterProvider) {
        return new ErrorReporterMiddlewareFactory(reporterProvider);
    }

    public static SelectChildMiddleware newInstance(BadgesReporter reporter) {
        return new SelectChildMiddleware(reporter);
    }
}
