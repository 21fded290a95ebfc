/*
 * Builds a PushAvailabilityDetector from a Context alone. get resolves the Context provider and
 * constructs a new detector on each call, and newInstance serves callers that already hold a
 * Context.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushStoreFactory implements Factory<PushAvailabilityDetector> {
  private final Provider<Context> context;

  public PushStoreFactory(Provider<Context> context) {
    this.context = context;
  }

  public static PushStoreFactory create(Provider<Context> context) {
    return new PushStoreFactory(context);
  }

  public static PushAvailabilityDetector newInstance(Context context) {
    return new PushAvailabilityDetector(context);
  }

  @Override
  public PushAvailabilityDetector get() {
    return newInstance(context.get());
  }
}
