/*
 * Builds a NotificationHelper from seven dependencies: Context, BootstrapAccounts,
 * AnalyticsReporter, LoginEventReporter, AnalyticalIdentifiersProvider, ApplicationDetailsProvider
 * and PushSubscriber. The constructor and create keep these only as providers. get resolves all of
 * them and passes the results to newInstance, which calls the NotificationHelper constructor. Each
 * get therefore yields a new helper.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.report.reporters.LoginEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNotifierFactory implements Factory<NotificationHelper> {
  private final Provider<Context> context;

  private final Provider<BootstrapAccounts> accounts;

  private final Provider<AnalyticsReporter> analytics;

  private final Provider<LoginEventReporter> reporter;

  /**
   * Field names are misleading here: analyticsReporter holds the AnalyticalIdentifiersProvider,
   * analytics holds the AnalyticsReporter, and commonPreferences holds the
   * ApplicationDetailsProvider.
   */
  private final Provider<AnalyticalIdentifiersProvider> analyticsReporter;

  private final Provider<ApplicationDetailsProvider> commonPreferences;

  private final Provider<PushSubscriber> pushRegistry;

  /**
   * Stores the providers without resolving any of them.
   */
  public PushNotifierFactory(Provider<Context> context, Provider<BootstrapAccounts> accounts,
      Provider<AnalyticsReporter> analytics, Provider<LoginEventReporter> reporter,
      Provider<AnalyticalIdentifiersProvider> analyticsReporter,
      Provider<ApplicationDetailsProvider> commonPreferences,
      Provider<PushSubscriber> pushRegistry) {
    this.context = context;
    this.accounts = accounts;
    this.analytics = analytics;
    this.reporter = reporter;
    this.analyticsReporter = analyticsReporter;
    this.commonPreferences = commonPreferences;
    this.pushRegistry = pushRegistry;
  }

  public static PushNotifierFactory create(Provider<Context> context,
      Provider<BootstrapAccounts> accounts, Provider<AnalyticsReporter> analytics,
      Provider<LoginEventReporter> reporter,
      Provider<AnalyticalIdentifiersProvider> analyticsReporter,
      Provider<ApplicationDetailsProvider> commonPreferences,
      Provider<PushSubscriber> pushRegistry) {
    return new PushNotifierFactory(context, accounts, analytics, reporter, analyticsReporter, commonPreferences, pushRegistry);
  }

  /**
   * For callers that already hold the seven objects. Because every parameter type is distinct, the
   * call in get is fully type-checked against this order.
   */
  public static NotificationHelper newInstance(Context context, BootstrapAccounts accounts,
      AnalyticsReporter analytics, LoginEventReporter reporter,
      AnalyticalIdentifiersProvider analyticsReporter,
      ApplicationDetailsProvider commonPreferences, PushSubscriber pushRegistry) {
    return new NotificationHelper(context, accounts, analytics, reporter, analyticsReporter, commonPreferences, pushRegistry);
  }

  @Override
  public NotificationHelper get() {
    // Providers are resolved left to right; a failure in any of them stops construction before the
    // NotificationHelper constructor runs.
    return newInstance(context.get(), accounts.get(), analytics.get(), reporter.get(), analyticsReporter.get(), commonPreferences.get(), pushRegistry.get());
  }
}
