/*
 * Builds a UrlRestorer from an Android Context, an AnalyticsHelper, a LocaleHelper and an
 * ApplicationDetailsProvider. The constructor or create() captures the four providers, and only
 * get() reads them. The Context and helpers are therefore whatever the graph supplies at that
 * moment. newInstance forwards them by position to the UrlRestorer constructor.
 */
package com.yandex.passport.internal.network;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.helper.LocaleHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestExecutorFactory implements Factory<UrlRestorer> {
  /**
   * This factory does not decide which Context arrives; the binding that feeds this provider does.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<LocaleHelper> helperProvider;

  private final Provider<ApplicationDetailsProvider> commonProvider;

  public RequestExecutorFactory(final Provider<Context> contextProvider, final Provider<AnalyticsHelper> analyticsProvider,
      final Provider<LocaleHelper> helperProvider, final Provider<ApplicationDetailsProvider> commonProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.helperProvider = helperProvider;
    this.commonProvider = commonProvider;
  }

  public static RequestExecutorFactory create(final Provider<Context> contextProvider, final Provider<AnalyticsHelper> analyticsProvider,
      final Provider<LocaleHelper> helperProvider, final Provider<ApplicationDetailsProvider> commonProvider) {
    return new RequestExecutorFactory(contextProvider, analyticsProvider, helperProvider, commonProvider);
  }

  public static UrlRestorer newInstance(final Context context, final AnalyticsHelper analyticsProvider, final LocaleHelper helperProvider,
      final ApplicationDetailsProvider commonProvider) {
    return new UrlRestorer(context, analyticsProvider, helperProvider, commonProvider);
  }

  @Override
  public UrlRestorer get() {
    // Java evaluates these arguments left to right, so the Context is read first and the
    // application details last. If one provider throws, the later providers are not read and no
    // UrlRestorer is built.
    final UrlRestorer provided = newInstance(this.contextProvider.get(), this.analyticsProvider.get(), this.helperProvider.get(), this.commonProvider.get());
    return provided;
  }
}
