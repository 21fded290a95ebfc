package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

/**
 * Builds AppSignaturePerformer from a Context alone. A new performer is constructed on every get()
 * call, and nothing is cached.
 */
public final class ContextPerformerFactory implements gc.e_2<AppSignaturePerformer> {
  private final id.a_2<Context> contextProvider;

  public ContextPerformerFactory(id.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPerformerFactory create(id.a_2<Context> contextProvider) {
    return new ContextPerformerFactory(contextProvider);
  }

  public static AppSignaturePerformer newInstance(Context context) {
    return new AppSignaturePerformer(context);
  }

  @Override
  public AppSignaturePerformer get() {
    return newInstance(contextProvider.get());
  }
}
