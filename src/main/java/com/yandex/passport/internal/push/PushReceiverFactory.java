/*
 * Builds a PushSubscriptionScheduler from Context, PassportProperties, PermissionChecker,
 * CompositeFlagResolver and a SubscriptionEnqueuePerformer, the type PushManagerFactory builds.
 * The constructor and create store the providers. get resolves all five and constructs a new
 * scheduler through newInstance on every call.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionChecker;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushReceiverFactory implements Factory<PushSubscriptionScheduler> {
  private final Provider<Context> context;

  private final Provider<PassportProperties> properties;

  private final Provider<PermissionChecker> permissions;

  private final Provider<CompositeFlagResolver> flags;

  /**
   * Despite its name, this field supplies a SubscriptionEnqueuePerformer, not a
   * NotificationHelper.
   */
  private final Provider<SubscriptionEnqueuePerformer> notificationHelper;

  public PushReceiverFactory(Provider<Context> context, Provider<PassportProperties> properties,
      Provider<PermissionChecker> permissions, Provider<CompositeFlagResolver> flags,
      Provider<SubscriptionEnqueuePerformer> notificationHelper) {
    this.context = context;
    this.properties = properties;
    this.permissions = permissions;
    this.flags = flags;
    this.notificationHelper = notificationHelper;
  }

  public static PushReceiverFactory create(Provider<Context> context,
      Provider<PassportProperties> properties, Provider<PermissionChecker> permissions,
      Provider<CompositeFlagResolver> flags,
      Provider<SubscriptionEnqueuePerformer> notificationHelper) {
    return new PushReceiverFactory(context, properties, permissions, flags, notificationHelper);
  }

  /**
   * Direct construction path for callers that already hold the five objects; their order matches
   * the scheduler constructor call below.
   */
  public static PushSubscriptionScheduler newInstance(Context context,
      PassportProperties properties, PermissionChecker permissions, CompositeFlagResolver flags,
      SubscriptionEnqueuePerformer notificationHelper) {
    return new PushSubscriptionScheduler(context, properties, permissions, flags, notificationHelper);
  }

  @Override
  public PushSubscriptionScheduler get() {
    // Resolving notificationHelper here also resolves whatever that performer's own provider
    // needs.
    return newInstance(context.get(), properties.get(), permissions.get(), flags.get(), notificationHelper.get());
  }
}
