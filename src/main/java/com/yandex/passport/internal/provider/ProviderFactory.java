/*
 * Builds an AccountProviderHelper from fifteen dependencies, each held as a Provider. The
 * constructor and create only store the providers. get resolves every provider in declared order
 * and passes the results to newInstance, which calls the AccountProviderHelper constructor.
 * Nothing is cached here, so each get call constructs a new helper. The providers are also
 * resolved again on each call.
 */
package com.yandex.passport.internal.provider;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.core.linkage.LinkageCandidateFinder;
import com.yandex.passport.internal.core.linkage.LinkagePerformer;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.push.PushMessageParser;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.DebugInfoUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names do not follow the types they hold: timeProvider supplies a DebugInfoUtil,
 * environment a PersonProfileHelper, pushSettings a PushMessageParser. Wiring is by position, so a
 * field must keep the same slot in the constructor, create, newInstance and get.
 */
public final class ProviderFactory implements Factory<AccountProviderHelper> {
  private final Provider<PreferenceStorage> storage;

  private final Provider<BootstrapAccounts> accounts;

  private final Provider<AccountsUpdater> accountsRepository;

  private final Provider<EnvironmentClientMap> networkClient;

  private final Provider<AnalyticsReporter> analyticsTracker;

  private final Provider<MasterAccountTokenCleaner> tokens;

  private final Provider<NotificationHelper> pushSubscriptions;

  private final Provider<PushSubscriptionScheduler> pushTokens;

  private final Provider<LinkageCandidateFinder> linkageStore;

  private final Provider<LinkagePerformer> linkageHelper;

  private final Provider<DebugInfoUtil> timeProvider;

  private final Provider<PersonProfileHelper> environment;

  private final Provider<AuthorizationInTrackHelper> helperChecker;

  private final Provider<ExperimentsOverrides> flags;

  private final Provider<PushMessageParser> pushSettings;

  /**
   * Only stores the providers and calls get on none of them, so creating the factory builds no
   * dependency.
   */
  public ProviderFactory(Provider<PreferenceStorage> storage,
      Provider<BootstrapAccounts> accounts, Provider<AccountsUpdater> accountsRepository,
      Provider<EnvironmentClientMap> networkClient, Provider<AnalyticsReporter> analyticsTracker,
      Provider<MasterAccountTokenCleaner> tokens, Provider<NotificationHelper> pushSubscriptions,
      Provider<PushSubscriptionScheduler> pushTokens, Provider<LinkageCandidateFinder> linkageStore,
      Provider<LinkagePerformer> linkageHelper, Provider<DebugInfoUtil> timeProvider,
      Provider<PersonProfileHelper> environment,
      Provider<AuthorizationInTrackHelper> helperChecker, Provider<ExperimentsOverrides> flags,
      Provider<PushMessageParser> pushSettings) {
    this.storage = storage;
    this.accounts = accounts;
    this.accountsRepository = accountsRepository;
    this.networkClient = networkClient;
    this.analyticsTracker = analyticsTracker;
    this.tokens = tokens;
    this.pushSubscriptions = pushSubscriptions;
    this.pushTokens = pushTokens;
    this.linkageStore = linkageStore;
    this.linkageHelper = linkageHelper;
    this.timeProvider = timeProvider;
    this.environment = environment;
    this.helperChecker = helperChecker;
    this.flags = flags;
    this.pushSettings = pushSettings;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static ProviderFactory create(Provider<PreferenceStorage> storage,
      Provider<BootstrapAccounts> accounts, Provider<AccountsUpdater> accountsRepository,
      Provider<EnvironmentClientMap> networkClient, Provider<AnalyticsReporter> analyticsTracker,
      Provider<MasterAccountTokenCleaner> tokens, Provider<NotificationHelper> pushSubscriptions,
      Provider<PushSubscriptionScheduler> pushTokens, Provider<LinkageCandidateFinder> linkageStore,
      Provider<LinkagePerformer> linkageHelper, Provider<DebugInfoUtil> timeProvider,
      Provider<PersonProfileHelper> environment,
      Provider<AuthorizationInTrackHelper> helperChecker, Provider<ExperimentsOverrides> flags,
      Provider<PushMessageParser> pushSettings) {
    return new ProviderFactory(storage, accounts, accountsRepository, networkClient, analyticsTracker, tokens, pushSubscriptions, pushTokens, linkageStore, linkageHelper, timeProvider, environment, helperChecker, flags, pushSettings);
  }

  /**
   * Lets a caller that already holds resolved objects build the helper without going through
   * providers. The arguments reach the AccountProviderHelper constructor in exactly this order.
   */
  public static AccountProviderHelper newInstance(PreferenceStorage storage,
      BootstrapAccounts accounts, AccountsUpdater accountsRepository,
      EnvironmentClientMap networkClient, AnalyticsReporter analyticsTracker,
      MasterAccountTokenCleaner tokens, NotificationHelper pushSubscriptions,
      PushSubscriptionScheduler pushTokens, LinkageCandidateFinder linkageStore,
      LinkagePerformer linkageHelper, DebugInfoUtil timeProvider,
      PersonProfileHelper environment, AuthorizationInTrackHelper helperChecker,
      ExperimentsOverrides flags, PushMessageParser pushSettings) {
    return new AccountProviderHelper(storage, accounts, accountsRepository, networkClient, analyticsTracker, tokens, pushSubscriptions, pushTokens, linkageStore, linkageHelper, timeProvider, environment, helperChecker, flags, pushSettings);
  }

  @Override
  public AccountProviderHelper get() {
    // Resolves the providers left to right; if any provider throws, no helper is built. All
    // fifteen parameter types of newInstance differ, so passing these results out of order would
    // fail to type-check rather than miswire silently.
    return newInstance(storage.get(), accounts.get(), accountsRepository.get(), networkClient.get(), analyticsTracker.get(), tokens.get(), pushSubscriptions.get(), pushTokens.get(), linkageStore.get(), linkageHelper.get(), timeProvider.get(), environment.get(), helperChecker.get(), flags.get(), pushSettings.get());
  }
}
