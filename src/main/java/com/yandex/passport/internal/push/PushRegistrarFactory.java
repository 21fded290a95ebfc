/*
 * Builds a GreatAgainPushSubscriptionManager from eleven dependencies, including the
 * PushSubscriber type built by PushSenderFactory and the PushAvailabilityDetector type built by
 * PushStoreFactory. The constructor and create keep only providers. get resolves all eleven and
 * constructs a new manager through newInstance on each call. PushWorkerFactory takes a provider of
 * this same manager type and defers calling it through a Lazy.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.account.CurrentAccountHolder;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.ExtraUidsDao;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.LoginEventReporter;
import com.yandex.passport.internal.util.HashUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushRegistrarFactory implements Factory<GreatAgainPushSubscriptionManager> {
  private final Provider<PassportProperties> properties;

  /**
   * pushParams supplies the PushSubscriber.
   */
  private final Provider<PushSubscriber> pushParams;

  private final Provider<BootstrapAccounts> accounts;

  /**
   * Field names do not follow the stored types: accountDao supplies a SubscriptionDao, database an
   * ExtraUidsDao, and diagnostics a HashUtils. databaseHelper below is the separate
   * DatabaseHelper.
   */
  private final Provider<SubscriptionDao> accountDao;

  private final Provider<ExtraUidsDao> database;

  private final Provider<HashUtils> diagnostics;

  /**
   * pushStore supplies the PushAvailabilityDetector, and accountManager supplies the
   * CurrentAccountHolder.
   */
  private final Provider<PushAvailabilityDetector> pushStore;

  private final Provider<CurrentAccountHolder> accountManager;

  private final Provider<LoginEventReporter> reporter;

  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<CompositeFlagResolver> flags;

  /**
   * Stores all eleven providers without resolving them.
   */
  public PushRegistrarFactory(Provider<PassportProperties> properties,
      Provider<PushSubscriber> pushParams, Provider<BootstrapAccounts> accounts,
      Provider<SubscriptionDao> accountDao, Provider<ExtraUidsDao> database,
      Provider<HashUtils> diagnostics, Provider<PushAvailabilityDetector> pushStore,
      Provider<CurrentAccountHolder> accountManager, Provider<LoginEventReporter> reporter,
      Provider<DatabaseHelper> databaseHelper, Provider<CompositeFlagResolver> flags) {
    this.properties = properties;
    this.pushParams = pushParams;
    this.accounts = accounts;
    this.accountDao = accountDao;
    this.database = database;
    this.diagnostics = diagnostics;
    this.pushStore = pushStore;
    this.accountManager = accountManager;
    this.reporter = reporter;
    this.databaseHelper = databaseHelper;
    this.flags = flags;
  }

  public static PushRegistrarFactory create(Provider<PassportProperties> properties,
      Provider<PushSubscriber> pushParams, Provider<BootstrapAccounts> accounts,
      Provider<SubscriptionDao> accountDao, Provider<ExtraUidsDao> database,
      Provider<HashUtils> diagnostics, Provider<PushAvailabilityDetector> pushStore,
      Provider<CurrentAccountHolder> accountManager, Provider<LoginEventReporter> reporter,
      Provider<DatabaseHelper> databaseHelper, Provider<CompositeFlagResolver> flags) {
    return new PushRegistrarFactory(properties, pushParams, accounts, accountDao, database, diagnostics, pushStore, accountManager, reporter, databaseHelper, flags);
  }

  /**
   * Builds the manager from objects that are already resolved. The eleven parameter types are all
   * different, so mixing up the order in get cannot compile.
   */
  public static GreatAgainPushSubscriptionManager newInstance(PassportProperties properties,
      PushSubscriber pushParams, BootstrapAccounts accounts, SubscriptionDao accountDao,
      ExtraUidsDao database, HashUtils diagnostics, PushAvailabilityDetector pushStore,
      CurrentAccountHolder accountManager, LoginEventReporter reporter,
      DatabaseHelper databaseHelper, CompositeFlagResolver flags) {
    return new GreatAgainPushSubscriptionManager(properties, pushParams, accounts, accountDao, database, diagnostics, pushStore, accountManager, reporter, databaseHelper, flags);
  }

  @Override
  public GreatAgainPushSubscriptionManager get() {
    // All eleven providers are resolved eagerly, left to right, even if the manager only uses some
    // of them later. An exception from any provider prevents the manager from being built.
    return newInstance(properties.get(), pushParams.get(), accounts.get(), accountDao.get(), database.get(), diagnostics.get(), pushStore.get(), accountManager.get(), reporter.get(), databaseHelper.get(), flags.get());
  }
}
