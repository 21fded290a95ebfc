/*
 * Supplies SlothWebParamsProvider objects to Dagger by combining an AnalyticsHelper with an
 * ApplicationDetailsProvider. Both providers are held in final fields from construction. get()
 * reads both and hands them to newInstance(), which creates a new SlothWebParamsProvider on every
 * call.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;

public final class AnalyticsSlothFactory implements dagger.internal.Factory<SlothWebParamsProvider> {
  private final javax.inject.Provider<AnalyticsHelper> analyticsTrackerProvider;

  private final javax.inject.Provider<ApplicationDetailsProvider> commonProvider;

  public AnalyticsSlothFactory(javax.inject.Provider<AnalyticsHelper> analyticsTrackerProvider,
      javax.inject.Provider<ApplicationDetailsProvider> commonProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.commonProvider = commonProvider;
  }

  public static AnalyticsSlothFactory create(javax.inject.Provider<AnalyticsHelper> analyticsTrackerProvider,
      javax.inject.Provider<ApplicationDetailsProvider> commonProvider) {
    return new AnalyticsSlothFactory(analyticsTrackerProvider, commonProvider);
  }

  public static SlothWebParamsProvider newInstance(AnalyticsHelper analyticsTracker,
      ApplicationDetailsProvider common) {
    return new SlothWebParamsProvider(analyticsTracker, common);
  }

  @Override
  public SlothWebParamsProvider get() {
    // Java evaluates arguments left to right, so the analytics provider is queried before the
    // application-details one. The order must match the SlothWebParamsProvider constructor, which
    // takes the analytics helper first.
    return newInstance(analyticsTrackerProvider.get(), commonProvider.get());
  }
}
