/*
 * Builds a PushSubscriber from the subscribe and unsubscribe backend request objects,
 * SubscriptionDao, AccountsUpdater, LastSubscriptionStore, HashUtils, PreferenceStorage and
 * LoginEventReporter. The constructor and create hold these as providers. get resolves all eight
 * and passes them to newInstance, which constructs a new subscriber each time.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.network.backend.requests.PushSubscribeRequest;
import com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest;
import com.yandex.passport.internal.report.reporters.LoginEventReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.HashUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushSenderFactory implements Factory<PushSubscriber> {
  /**
   * backend supplies the subscribe request, and backendRequests supplies the unsubscribe request.
   * Swapping the two is caught by their different types.
   */
  private final Provider<PushSubscribeRequest> backend;

  private final Provider<PushUnsubscribeRequest> backendRequests;

  private final Provider<SubscriptionDao> dao;

  private final Provider<AccountsUpdater> accountsRepository;

  /**
   * pushOptions supplies the LastSubscriptionStore, the type PushOptionsFactory builds, and
   * diagnostics supplies HashUtils.
   */
  private final Provider<LastSubscriptionStore> pushOptions;

  private final Provider<HashUtils> diagnostics;

  private final Provider<PreferenceStorage> storage;

  private final Provider<LoginEventReporter> reporter;

  public PushSenderFactory(Provider<PushSubscribeRequest> backend,
      Provider<PushUnsubscribeRequest> backendRequests, Provider<SubscriptionDao> dao,
      Provider<AccountsUpdater> accountsRepository, Provider<LastSubscriptionStore> pushOptions,
      Provider<HashUtils> diagnostics, Provider<PreferenceStorage> storage,
      Provider<LoginEventReporter> reporter) {
    this.backend = backend;
    this.backendRequests = backendRequests;
    this.dao = dao;
    this.accountsRepository = accountsRepository;
    this.pushOptions = pushOptions;
    this.diagnostics = diagnostics;
    this.storage = storage;
    this.reporter = reporter;
  }

  public static PushSenderFactory create(Provider<PushSubscribeRequest> backend,
      Provider<PushUnsubscribeRequest> backendRequests, Provider<SubscriptionDao> dao,
      Provider<AccountsUpdater> accountsRepository, Provider<LastSubscriptionStore> pushOptions,
      Provider<HashUtils> diagnostics, Provider<PreferenceStorage> storage,
      Provider<LoginEventReporter> reporter) {
    return new PushSenderFactory(backend, backendRequests, dao, accountsRepository, pushOptions, diagnostics, storage, reporter);
  }

  /**
   * For callers holding all eight objects already. Every parameter type is distinct, so the
   * argument order in get is checked by the compiler.
   */
  public static PushSubscriber newInstance(PushSubscribeRequest backend,
      PushUnsubscribeRequest backendRequests, SubscriptionDao dao,
      AccountsUpdater accountsRepository, LastSubscriptionStore pushOptions, HashUtils diagnostics,
      PreferenceStorage storage, LoginEventReporter reporter) {
    return new PushSubscriber(backend, backendRequests, dao, accountsRepository, pushOptions, diagnostics, storage, reporter);
  }

  @Override
  public PushSubscriber get() {
    // Resolves the eight providers in declared order; any failure aborts before a PushSubscriber
    // is created.
    return newInstance(backend.get(), backendRequests.get(), dao.get(), accountsRepository.get(), pushOptions.get(), diagnostics.get(), storage.get(), reporter.get());
  }
}
