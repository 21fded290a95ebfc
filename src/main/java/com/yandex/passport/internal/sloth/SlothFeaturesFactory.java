/*
 * Creates SlothReporter instances for Dagger from a ReportSender and FeatureFlags. The two
 * providers are stored at construction. get() fetches the sender first, then the flags, and
 * newInstance() passes both to a new SlothReporter.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportSender;

public final class SlothFeaturesFactory implements dagger.internal.Factory<SlothReporter> {
  private final javax.inject.Provider<ReportSender> reportSinkProvider;

  private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;

  public SlothFeaturesFactory(javax.inject.Provider<ReportSender> reportSinkProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    this.reportSinkProvider = reportSinkProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static SlothFeaturesFactory create(javax.inject.Provider<ReportSender> reportSinkProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new SlothFeaturesFactory(reportSinkProvider, featureFlagsProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies. The parameter order
   * mirrors the SlothReporter constructor, so the sender comes before the flags.
   */
  public static SlothReporter newInstance(ReportSender reportSink, FeatureFlags featureFlags) {
    return new SlothReporter(reportSink, featureFlags);
  }

  @Override
  public SlothReporter get() {
    return newInstance(reportSinkProvider.get(), featureFlagsProvider.get());
  }
}
