/*
 * Creates WaitConnectionSlab objects from four injected parts: a LoadingScreenUi, the
 * BouncerWishSource, a SlothNetworkStatus and an OrientationLocker. The providers are only stored
 * at construction. get() resolves them in that order and passes them to newInstance, so each call
 * yields a new slab.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.OrientationLocker;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingFeatureFactory implements Factory<WaitConnectionSlab> {
  /**
   * Supplies the LoadingScreenUi, the type LoadingStateFactory builds from an Activity.
   */
  private final Provider<LoadingScreenUi> viewProvider;

  private final Provider<BouncerWishSource> bouncerStateProvider;

  /**
   * Supplies the model package's SlothNetworkStatus, the type ViewModelFactory builds from an
   * Activity and CoroutineScopes.
   */
  private final Provider<SlothNetworkStatus> modelProvider;

  /**
   * Supplies the OrientationLocker, passed last to WaitConnectionSlab.
   */
  private final Provider<OrientationLocker> uiProvider;

  public LoadingFeatureFactory(Provider<LoadingScreenUi> viewProvider,
      Provider<BouncerWishSource> bouncerStateProvider,
      Provider<SlothNetworkStatus> modelProvider, Provider<OrientationLocker> uiProvider) {
    this.viewProvider = viewProvider;
    this.bouncerStateProvider = bouncerStateProvider;
    this.modelProvider = modelProvider;
    this.uiProvider = uiProvider;
  }

  public static LoadingFeatureFactory create(Provider<LoadingScreenUi> viewProvider,
      Provider<BouncerWishSource> bouncerStateProvider,
      Provider<SlothNetworkStatus> modelProvider, Provider<OrientationLocker> uiProvider) {
    return new LoadingFeatureFactory(viewProvider, bouncerStateProvider, modelProvider, uiProvider);
  }

  public static WaitConnectionSlab newInstance(LoadingScreenUi view,
      BouncerWishSource wishSource, SlothNetworkStatus networkStatus,
      OrientationLocker orientations) {
    return new WaitConnectionSlab(view, wishSource, networkStatus, orientations);
  }

  @Override
  public WaitConnectionSlab get() {
    // If any provider throws, the later ones are not called and no slab is created.
    return newInstance(viewProvider.get(), bouncerStateProvider.get(), modelProvider.get(), uiProvider.get());
  }
}
