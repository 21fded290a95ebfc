/*
 * Creates empty UiInteractorHolder objects through a lazily created shared factory. Each get()
 * returns a new holder, so SlothComponent memoizes this factory to share one holder per component.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;

public final class StateFactory implements Factory<UiInteractorHolder> {
  private static final class Holder {
    private static final StateFactory INSTANCE = new StateFactory();
  }

  public static StateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static UiInteractorHolder provideState() {
    return new UiInteractorHolder();
  }

  @Override
  public UiInteractorHolder get() {
    return provideState();
  }
}
