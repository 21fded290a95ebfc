/*
 * Builds the SlothSlab from eleven collaborators. The constructor and create() store one Provider
 * per collaborator, get() resolves them all, and provideSlothPresenter passes the values to the
 * SlothSlab constructor in the same order. Nothing is cached, so each get() yields a new SlothSlab
 * and asks every provider again; SlothComponent wraps this factory in DoubleCheck to keep one per
 * component. The parameter order is shared by create(), the constructor and both provide paths.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.CoroutineScopes;
import com.yandex.passport.sloth.ui.dependencies.DebugInformationDelegate;
import com.yandex.passport.sloth.ui.string.StringRepository;
import com.yandex.passport.sloth.ui.webview.WebViewInteractor;
import com.yandex.passport.sloth.ui.webview.WebViewStateHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothPresenterFactory implements Factory<SlothSlab> {
  /**
   * Source of the Activity handed to SlothSlab as its first argument.
   */
  private final Provider<Activity> activity;

  private final Provider<SlothUiController> uiControllerProvider;

  private final Provider<SlothJsApi> slothJsApiProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<DebugInformationDelegate> debugInformationDelegateProvider;

  private final Provider<WishReportingHandler> wishReportingHandlerProvider;

  private final Provider<WebViewInteractor> webViewInteractorProvider;

  /**
   * In SlothComponent this comes from WebViewStateHolderFactory.create() rather than a stored
   * field, so its caching depends on that factory.
   */
  private final Provider<WebViewStateHolder> webViewStateHolderProvider;

  /**
   * Shared with the controller, the WishReportingHandler and the WebViewInteractor through the
   * same memoized provider in SlothComponent, so all of them see one UiInteractorHolder.
   */
  private final Provider<UiInteractorHolder> uiInteractorHolderProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public SlothPresenterFactory(Provider<Activity> activity,
      Provider<SlothUiController> uiControllerProvider,
      Provider<SlothJsApi> slothJsApiProvider, Provider<StringRepository> stringRepositoryProvider,
      Provider<DebugInformationDelegate> debugInformationDelegateProvider,
      Provider<WishReportingHandler> wishReportingHandlerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<WebViewInteractor> webViewInteractorProvider,
      Provider<WebViewStateHolder> webViewStateHolderProvider,
      Provider<UiInteractorHolder> uiInteractorHolderProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.activity = activity;
    this.uiControllerProvider = uiControllerProvider;
    this.slothJsApiProvider = slothJsApiProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.debugInformationDelegateProvider = debugInformationDelegateProvider;
    this.wishReportingHandlerProvider = wishReportingHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.webViewInteractorProvider = webViewInteractorProvider;
    this.webViewStateHolderProvider = webViewStateHolderProvider;
    this.uiInteractorHolderProvider = uiInteractorHolderProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  public static SlothPresenterFactory create(Provider<Activity> activity,
      Provider<SlothUiController> uiControllerProvider,
      Provider<SlothJsApi> slothJsApiProvider, Provider<StringRepository> stringRepositoryProvider,
      Provider<DebugInformationDelegate> debugInformationDelegateProvider,
      Provider<WishReportingHandler> wishReportingHandlerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<WebViewInteractor> webViewInteractorProvider,
      Provider<WebViewStateHolder> webViewStateHolderProvider,
      Provider<UiInteractorHolder> uiInteractorHolderProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    // Every argument is a Provider with a distinct type parameter, so swapping two of them here or
    // at the call site fails to compile rather than miswiring.
    return new SlothPresenterFactory(activity, uiControllerProvider, slothJsApiProvider, stringRepositoryProvider, debugInformationDelegateProvider, wishReportingHandlerProvider, coroutineScopesProvider, webViewInteractorProvider, webViewStateHolderProvider, uiInteractorHolderProvider, networkStatusProvider);
  }

  public static SlothSlab provideSlothPresenter(Activity activity,
      SlothUiController uiController, SlothJsApi slothJsApi, StringRepository stringRepository,
      DebugInformationDelegate debugInformationDelegate,
      WishReportingHandler wishReportingHandler, CoroutineScopes coroutineScopes,
      WebViewInteractor webViewInteractor, WebViewStateHolder webViewStateHolder,
      UiInteractorHolder uiInteractorHolder, NetworkStatus networkStatus) {
    // Static, so the same construction can run with ready values outside the provider chain.
    return new SlothSlab(activity, uiController, slothJsApi, stringRepository, debugInformationDelegate, wishReportingHandler, coroutineScopes, webViewInteractor, webViewStateHolder, uiInteractorHolder, networkStatus);
  }

  @Override
  public SlothSlab get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order. The memoized providers return their shared instances, while WebViewInteractor and the
    // rest follow their own provider's rules.
    return provideSlothPresenter(activity.get(), uiControllerProvider.get(), slothJsApiProvider.get(), stringRepositoryProvider.get(), debugInformationDelegateProvider.get(), wishReportingHandlerProvider.get(), coroutineScopesProvider.get(), webViewInteractorProvider.get(), webViewStateHolderProvider.get(), uiInteractorHolderProvider.get(), networkStatusProvider.get());
  }
}
