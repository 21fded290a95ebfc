/*
 * Builds an AuthorizeByPasswordRequest.ResultTransformer around an ErrorReporter;
 * MainRequestFactory passes this transformer type to AuthorizeByPasswordRequest. The transformers
 * in DefaultRequestFactory, PlainRequestFactory and SimpleRequestFactory take no arguments. This
 * one needs a dependency, so it holds a provider instead of exposing a shared getInstance().
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.report.reporters.ErrorReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReporterRequestFactory implements Factory<AuthorizeByPasswordRequest.ResultTransformer> {
  private final Provider<ErrorReporter> reporterProvider;

  public ReporterRequestFactory(final Provider<ErrorReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterRequestFactory create(final Provider<ErrorReporter> reporterProvider) {
    return new ReporterRequestFactory(reporterProvider);
  }

  public static AuthorizeByPasswordRequest.ResultTransformer newInstance(final ErrorReporter reporterProvider) {
    return new AuthorizeByPasswordRequest.ResultTransformer(reporterProvider);
  }

  @Override
  public AuthorizeByPasswordRequest.ResultTransformer get() {
    // The ErrorReporter is read on each call, and each call returns a new transformer.
    final AuthorizeByPasswordRequest.ResultTransformer provided = newInstance(this.reporterProvider.get());
    return provided;
  }
}
