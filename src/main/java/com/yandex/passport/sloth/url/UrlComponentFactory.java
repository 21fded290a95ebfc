/*
 * Dagger factory that builds a UrlProcessor from SlothParams, a BaseUrlProvider, a
 * NavigationUrlChecker, a SlothFinishProcessor, a SlothErrorProcessor and an EventReporter. The
 * constructor stores providers for all six. get resolves each once, in constructor order, and
 * hands them to the static provide, which constructs a new UrlProcessor. An EndpointFactory is
 * itself a Provider of NavigationUrlChecker, so it fits the endpoint slot.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.SlothErrorProcessor;
import com.yandex.passport.sloth.SlothFinishProcessor;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.BaseUrlProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UrlComponentFactory implements Factory<UrlProcessor> {
  private final Provider<SlothParams> dataProvider;

  private final Provider<BaseUrlProvider> dependenciesProvider;

  private final Provider<NavigationUrlChecker> endpointProvider;

  private final Provider<SlothFinishProcessor> routerProvider;

  private final Provider<SlothErrorProcessor> clientProvider;

  private final Provider<EventReporter> stateProvider;

  public UrlComponentFactory(Provider<SlothParams> dataProvider,
      Provider<BaseUrlProvider> dependenciesProvider,
      Provider<NavigationUrlChecker> endpointProvider, Provider<SlothFinishProcessor> routerProvider,
      Provider<SlothErrorProcessor> clientProvider, Provider<EventReporter> stateProvider) {
    this.dataProvider = dataProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.endpointProvider = endpointProvider;
    this.routerProvider = routerProvider;
    this.clientProvider = clientProvider;
    this.stateProvider = stateProvider;
  }

  public static UrlComponentFactory create(Provider<SlothParams> dataProvider,
      Provider<BaseUrlProvider> dependenciesProvider,
      Provider<NavigationUrlChecker> endpointProvider,
      Provider<SlothFinishProcessor> routerProvider,
      Provider<SlothErrorProcessor> clientProvider, Provider<EventReporter> stateProvider) {
    return new UrlComponentFactory(dataProvider, dependenciesProvider, endpointProvider,
        routerProvider, clientProvider, stateProvider);
  }

  /**
   * Argument order mirrors the UrlProcessor constructor and the order in which get resolves its
   * providers.
   */
  public static UrlProcessor provide(SlothParams data, BaseUrlProvider dependencies,
      NavigationUrlChecker endpoint, SlothFinishProcessor router, SlothErrorProcessor client,
      EventReporter state) {
    return new UrlProcessor(data, dependencies, endpoint, router, client, state);
  }

  @Override
  public UrlProcessor get() {
    // Each call yields a fresh UrlProcessor; a null provider throws NullPointerException here, at
    // first use rather than at construction.
    return provide(dataProvider.get(), dependenciesProvider.get(), endpointProvider.get(),
        routerProvider.get(), clientProvider.get(), stateProvider.get());
  }
}
