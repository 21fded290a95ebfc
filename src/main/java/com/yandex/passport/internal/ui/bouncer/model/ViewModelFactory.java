/*
 * Creates SlothNetworkStatus objects from an Activity and CoroutineScopes. get() resolves both
 * providers when called and passes them to newInstance, so each call builds a new
 * SlothNetworkStatus.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<SlothNetworkStatus> {
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the CoroutineScopes, passed second to SlothNetworkStatus.
   */
  private final Provider<CoroutineScopes> dispatcherProvider;

  public ViewModelFactory(Provider<Activity> activityProvider,
      Provider<CoroutineScopes> dispatcherProvider) {
    this.activityProvider = activityProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelFactory create(Provider<Activity> activityProvider,
      Provider<CoroutineScopes> dispatcherProvider) {
    return new ViewModelFactory(activityProvider, dispatcherProvider);
  }

  public static SlothNetworkStatus newInstance(Activity activity,
      CoroutineScopes dispatcher) {
    return new SlothNetworkStatus(activity, dispatcher);
  }

  @Override
  public SlothNetworkStatus get() {
    // The Activity provider is called before the CoroutineScopes provider, following the
    // constructor's parameter order; if either throws, nothing is built.
    return newInstance(activityProvider.get(), dispatcherProvider.get());
  }
}
