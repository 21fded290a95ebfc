/*
 * Assembles a SlothUiController from UiViews, StringRepository and UiInteractorHolder providers.
 * get() resolves the three providers in that order and hands them to provideController, which
 * constructs a new controller every time.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<SlothUiController> {
  /**
   * Provider of the UiViews passed to the controller as its first argument.
   */
  private final Provider<UiViews> viewHelperProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<UiInteractorHolder> uiInteractorHolderProvider;

  public ControllerFactory(Provider<UiViews> viewHelperProvider,
      Provider<StringRepository> stringRepositoryProvider,
      Provider<UiInteractorHolder> uiInteractorHolderProvider) {
    this.viewHelperProvider = viewHelperProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.uiInteractorHolderProvider = uiInteractorHolderProvider;
  }

  public static ControllerFactory create(Provider<UiViews> viewHelperProvider,
      Provider<StringRepository> stringRepositoryProvider,
      Provider<UiInteractorHolder> uiInteractorHolderProvider) {
    return new ControllerFactory(viewHelperProvider, stringRepositoryProvider, uiInteractorHolderProvider);
  }

  public static SlothUiController provideController(UiViews viewHelper,
      StringRepository stringRepository, UiInteractorHolder uiInteractorHolder) {
    return new SlothUiController(viewHelper, stringRepository, uiInteractorHolder);
  }

  @Override
  public SlothUiController get() {
    // No caching happens here. In SlothComponent this factory sits behind DoubleCheck, so the
    // controller and the UiInteractorHolder it receives are shared per component.
    return provideController(viewHelperProvider.get(), stringRepositoryProvider.get(), uiInteractorHolderProvider.get());
  }
}
