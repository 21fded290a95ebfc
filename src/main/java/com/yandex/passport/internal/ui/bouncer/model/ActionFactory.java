/*
 * Creates BouncerEventHandler objects around a StringHolder. get() resolves the holder provider at
 * call time and builds a new handler on each call.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionFactory implements Factory<BouncerEventHandler> {
  /**
   * Supplies the StringHolder, the type BouncerModelFactory constructs with no arguments.
   */
  private final Provider<StringHolder> storeProvider;

  public ActionFactory(Provider<StringHolder> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ActionFactory create(Provider<StringHolder> storeProvider) {
    return new ActionFactory(storeProvider);
  }

  public static BouncerEventHandler newInstance(StringHolder store) {
    return new BouncerEventHandler(store);
  }

  @Override
  public BouncerEventHandler get() {
    return newInstance(storeProvider.get());
  }
}
