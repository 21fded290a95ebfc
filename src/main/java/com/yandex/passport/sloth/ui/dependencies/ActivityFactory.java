/*
 * Dagger factory that supplies the Activity stored in a SlothDependencies component; get and the
 * static provide both read it from the component on each call and throw if the component returns
 * null.
 */
package com.yandex.passport.sloth.ui.dependencies;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final SlothDependencies component;

  public ActivityFactory(SlothDependencies component) {
    this.component = component;
  }

  public static ActivityFactory create(SlothDependencies component) {
    return new ActivityFactory(component);
  }

  public static Activity provide(SlothDependencies component) {
    return Preconditions.checkNotNullFromComponent(component.getActivity());
  }

  @Override
  public Activity get() {
    return provide(component);
  }
}
