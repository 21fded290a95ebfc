/*
 * Hands Dagger the CommonViewModel held by a DomikModule; each get() call asks the module again,
 * with no caching in this factory.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.ui.domik.CommonViewModel;

public final class DomikRouterProvider implements dagger.internal.Factory<CommonViewModel> {
  private final DomikModule dependencies;

  public DomikRouterProvider(DomikModule dependencies) {
    this.dependencies = dependencies;
  }

  public static DomikRouterProvider create(DomikModule instance) {
    return new DomikRouterProvider(instance);
  }

  public static CommonViewModel provideDomikRouter(DomikModule instance) {
    // Throws through Dagger's null check if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getCommonViewModel());
  }

  @Override
  public CommonViewModel get() {
    return provideDomikRouter(dependencies);
  }
}
