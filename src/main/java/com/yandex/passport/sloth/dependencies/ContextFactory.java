/*
 * Exposes the Android Context from SlothDependencies as a Dagger factory. get() goes through the
 * static provideContext, so the instance and static paths share one null check.
 */
package com.yandex.passport.sloth.dependencies;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final SlothDependencies component;

  public ContextFactory(SlothDependencies component) {
    this.component = component;
  }

  public static ContextFactory create(SlothDependencies component) {
    return new ContextFactory(component);
  }

  public static Context provideContext(SlothDependencies component) {
    // A null Context from the component raises a NullPointerException here.
    return Preconditions.checkNotNullFromComponent(component.getContext());
  }

  @Override
  public Context get() {
    return provideContext(component);
  }
}
