/*
 * Dagger factory binding WebCardPresenter to the object the SlothDependencies component returns
 * from getDebugInformationDelegate; get forwards to the static provide, which rereads the
 * component each time and rejects a null result.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebCardPresenterFactory implements Factory<WebCardPresenter> {
  private final SlothDependencies component;

  public WebCardPresenterFactory(SlothDependencies component) {
    this.component = component;
  }

  public static WebCardPresenterFactory create(SlothDependencies component) {
    return new WebCardPresenterFactory(component);
  }

  public static WebCardPresenter provide(SlothDependencies component) {
    return Preconditions.checkNotNullFromComponent(component.getDebugInformationDelegate());
  }

  @Override
  public WebCardPresenter get() {
    return provide(component);
  }
}
