package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.report.reporters.ErrorReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds AuthorizeByPasswordRequest.ResultTransformer, which, unlike the no-argument transformers
 * here, needs an ErrorReporter.
 */
public final class ReporterRequestFactory implements e_2<AuthorizeByPasswordRequest.ResultTransformer> {
  private final a_2<ErrorReporter> reporterProvider;

  public ReporterRequestFactory(final a_2<ErrorReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterRequestFactory create(final a_2<ErrorReporter> reporterProvider) {
    return new ReporterRequestFactory(reporterProvider);
  }

  public static AuthorizeByPasswordRequest.ResultTransformer newInstance(final ErrorReporter reporterProvider) {
    return new AuthorizeByPasswordRequest.ResultTransformer(reporterProvider);
  }

  @Override
  public AuthorizeByPasswordRequest.ResultTransformer get() {
    // Fetches the reporter again on each call and returns a new transformer.
    final AuthorizeByPasswordRequest.ResultTransformer provided = newInstance(this.reporterProvider.get());
    return provided;
  }
}
