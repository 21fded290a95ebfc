/*
 * Creates a CommonBackendQuery from analytics identifiers, application details and a TimeSource.
 * create() holds the three providers until get() is called. get() then reads all three in declared
 * order and passes them to newInstance, so every call yields a new object.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<CommonBackendQuery> {
  private final Provider<AnalyticalIdentifiersProvider> analyticsProvider;

  private final Provider<ApplicationDetailsProvider> commonProvider;

  /**
   * Despite its name, this field supplies the TimeSource, which is the third constructor argument.
   */
  private final Provider<TimeSource> configProvider;

  public ClientFactory(final Provider<AnalyticalIdentifiersProvider> analyticsProvider,
      final Provider<ApplicationDetailsProvider> commonProvider, final Provider<TimeSource> configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.commonProvider = commonProvider;
    this.configProvider = configProvider;
  }

  public static ClientFactory create(final Provider<AnalyticalIdentifiersProvider> analyticsProvider,
      final Provider<ApplicationDetailsProvider> commonProvider, final Provider<TimeSource> configProvider) {
    return new ClientFactory(analyticsProvider, commonProvider, configProvider);
  }

  /**
   * The parameters keep the field names but are already-resolved instances. Their order must match
   * the CommonBackendQuery constructor. Because the three types differ, swapping two of them fails
   * to compile rather than passing the wrong object.
   */
  public static CommonBackendQuery newInstance(final AnalyticalIdentifiersProvider analyticsProvider,
      final ApplicationDetailsProvider commonProvider, final TimeSource configProvider) {
    return new CommonBackendQuery(analyticsProvider, commonProvider, configProvider);
  }

  @Override
  public CommonBackendQuery get() {
    final CommonBackendQuery provided = newInstance(this.analyticsProvider.get(), this.commonProvider.get(), this.configProvider.get());
    return provided;
  }
}
