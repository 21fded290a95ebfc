package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.UidReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds ErrorMiddleware around a UidReporter, the same reporter type ShowMansionMiddleware takes.
 * A fresh middleware is returned on each get().
 */
public final class ErrorMiddlewareFactory implements e_2<ErrorMiddleware> {

    private final a_2<UidReporter> errorReporterProvider;

    public ErrorMiddlewareFactory(a_2<UidReporter> errorReporterProvider) {
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public ErrorMiddleware get() {
        return newInstance(errorReporterProvider.get());
    }

    public static ErrorMiddlewareFactory create(a_2<UidReporter> errorReporterProvider) {
        return new ErrorMiddlewareFactory(errorReporterProvider);
    }

    public static ErrorMiddleware newInstance(UidReporter errorReporter) {
        return new ErrorMiddleware(errorReporter);
    }
}
