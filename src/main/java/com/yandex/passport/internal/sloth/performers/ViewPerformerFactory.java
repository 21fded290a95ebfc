package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

/**
 * Builds PhoneRegionPerformer from a Context only. Like ContextPerformerFactory, it constructs a
 * new performer on each get().
 */
public final class ViewPerformerFactory implements gc.e_2<PhoneRegionPerformer> {
  private final id.a_2<Context> contextProvider;

  public ViewPerformerFactory(id.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ViewPerformerFactory create(id.a_2<Context> contextProvider) {
    return new ViewPerformerFactory(contextProvider);
  }

  public static PhoneRegionPerformer newInstance(Context context) {
    return new PhoneRegionPerformer(context);
  }

  @Override
  public PhoneRegionPerformer get() {
    return newInstance(contextProvider.get());
  }
}
