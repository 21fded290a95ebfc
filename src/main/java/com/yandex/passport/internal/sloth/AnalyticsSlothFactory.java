package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;

/**
 * Builds SlothWebParamsProvider from AnalyticsHelper and ApplicationDetailsProvider.
 * AnalyticsPerformerFactory also takes AnalyticsHelper, and each factory asks its own provider for
 * it on every get().
 */
public final class AnalyticsSlothFactory implements gc.e_2<SlothWebParamsProvider> {
  private final id.a_2<AnalyticsHelper> analyticsTrackerProvider;

  private final id.a_2<ApplicationDetailsProvider> commonProvider;

  public AnalyticsSlothFactory(id.a_2<AnalyticsHelper> analyticsTrackerProvider,
      id.a_2<ApplicationDetailsProvider> commonProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.commonProvider = commonProvider;
  }

  public static AnalyticsSlothFactory create(id.a_2<AnalyticsHelper> analyticsTrackerProvider,
      id.a_2<ApplicationDetailsProvider> commonProvider) {
    return new AnalyticsSlothFactory(analyticsTrackerProvider, commonProvider);
  }

  public static SlothWebParamsProvider newInstance(AnalyticsHelper analyticsTracker,
      ApplicationDetailsProvider common) {
    return new SlothWebParamsProvider(analyticsTracker, common);
  }

  @Override
  public SlothWebParamsProvider get() {
    return newInstance(analyticsTrackerProvider.get(), commonProvider.get());
  }
}
