/*
 * Creates AppSignaturePerformer objects for Dagger from an Android Context. get() takes the
 * Context from the stored provider and newInstance() wraps it. PerformerRegistryFactory accepts
 * this performer type as contextPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

public final class ContextPerformerFactory implements dagger.internal.Factory<AppSignaturePerformer> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextPerformerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPerformerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ContextPerformerFactory(contextProvider);
  }

  public static AppSignaturePerformer newInstance(Context context) {
    return new AppSignaturePerformer(context);
  }

  @Override
  public AppSignaturePerformer get() {
    // A new performer is created on every call.
    return newInstance(contextProvider.get());
  }
}
