/*
 * Creates PhoneRegionPerformer objects for Dagger from an Android Context. get() reads the Context
 * from the stored provider and newInstance() wraps it. PerformerRegistryFactory accepts this
 * performer type as viewPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

public final class ViewPerformerFactory implements dagger.internal.Factory<PhoneRegionPerformer> {
  private final javax.inject.Provider<Context> contextProvider;

  public ViewPerformerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ViewPerformerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ViewPerformerFactory(contextProvider);
  }

  public static PhoneRegionPerformer newInstance(Context context) {
    return new PhoneRegionPerformer(context);
  }

  @Override
  public PhoneRegionPerformer get() {
    // A new performer is created per call.
    return newInstance(contextProvider.get());
  }
}
