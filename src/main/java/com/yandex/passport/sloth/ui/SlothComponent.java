/*
 * Wires the sloth UI object graph from one SlothDependencies instance and hands out its SlothSlab.
 * The builder must receive dependencies before build(), and the component then creates each
 * provider once in initialize, with later providers capturing earlier ones. Providers wrapped in
 * DoubleCheck keep one instance per component, so UiViews, SlothUiController, UiInteractorHolder,
 * WishReportingHandler and SlothSlab are shared within it. The other providers resolve again
 * whenever they are asked.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.ActivityFactory;
import com.yandex.passport.sloth.ui.dependencies.CoroutineScopes;
import com.yandex.passport.sloth.ui.dependencies.CoroutineScopesFactory;
import com.yandex.passport.sloth.ui.dependencies.DebugInformationDelegate;
import com.yandex.passport.sloth.ui.dependencies.DebugInformationDelegateFactory;
import com.yandex.passport.sloth.ui.dependencies.NetworkStatusFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.dependencies.StringRepositoryFactory;
import com.yandex.passport.sloth.ui.dependencies.WishConsumer;
import com.yandex.passport.sloth.ui.dependencies.WishConsumerFactory;
import com.yandex.passport.sloth.ui.string.StringRepository;
import com.yandex.passport.sloth.ui.webview.WebViewInteractor;
import com.yandex.passport.sloth.ui.webview.WebViewInteractorFactory;
import com.yandex.passport.sloth.ui.webview.WebViewStateHolderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SlothComponent {
  public static SlothComponentApi.Builder builder() {
    return new SlothComponentBuilder();
  }

  private static final class SlothComponentBuilder implements SlothComponentApi.Builder {
    private SlothDependencies dependencies;

    @Override
    public SlothComponentBuilder dependencies(SlothDependencies dependencies) {
      // Rejects null right away with a NullPointerException, so build() sees an unset field only
      // when this method was never called.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public SlothComponentApi build() {
      // Throws IllegalStateException naming SlothDependencies if dependencies() was not called
      // before build().
      Preconditions.checkBuilderRequirement(dependencies, SlothDependencies.class);
      return new SlothComponentImpl(dependencies);
    }
  }

  private static final class SlothComponentImpl implements SlothComponentApi {
    private final SlothComponentImpl component = this;

    private Provider<StringRepository> stringRepositoryProvider;

    private Provider<UiInteractorHolder> uiInteractorHolderProvider;

    private Provider<SlothUiController> uiControllerProvider;

    private Provider<WishReportingHandler> wishReportingHandlerProvider;

    private Provider<WebViewInteractor> webViewInteractorProvider;

    private Provider<Activity> activityProvider;

    private Provider<WishConsumer> wishConsumerProvider;

    private Provider<NetworkStatus> networkStatusProvider;

    private Provider<DebugInformationDelegate> debugInformationDelegateProvider;

    private Provider<CoroutineScopes> coroutineScopesProvider;

    private Provider<UiViews> uiViewsProvider;

    private Provider<SlothSlab> slothSlabProvider;

    private SlothComponentImpl(SlothDependencies dependencies) {

      initialize(dependencies);
    }

    /**
     * Order matters here. Each factory stores the Provider references it is given, so a provider
     * must be assigned before it is passed on. For example, moving the uiViewsProvider line above
     * activityProvider would hand ActivityHelperFactory a null provider, which then fails on the
     * first get().
     */
    private void initialize(final SlothDependencies dependencies) {
      this.activityProvider = ActivityFactory.create(dependencies);
      this.stringRepositoryProvider = StringRepositoryFactory.create(dependencies);
      this.uiViewsProvider =
          DoubleCheck.provider(ActivityHelperFactory.create(activityProvider, stringRepositoryProvider));
      // One UiInteractorHolder per component. The controller, the WishReportingHandler, the
      // WebViewInteractor factory and SlothSlab all read this same provider, so they share the
      // instance.
      this.uiInteractorHolderProvider =
          DoubleCheck.provider(StateFactory.getInstance());
      this.uiControllerProvider =
          DoubleCheck.provider(ControllerFactory.create(uiViewsProvider, stringRepositoryProvider, uiInteractorHolderProvider));
      this.wishConsumerProvider = WishConsumerFactory.create(dependencies);
      this.wishReportingHandlerProvider =
          DoubleCheck.provider(WebControllerFactory.create(wishConsumerProvider, uiInteractorHolderProvider));
      // Not memoized, so each get() builds a new WebViewInteractor. Within this component only the
      // memoized SlothSlab provider asks for it, so it is built once per component.
      this.webViewInteractorProvider =
          WebViewInteractorFactory.create(uiControllerProvider, wishReportingHandlerProvider, uiInteractorHolderProvider);
      this.networkStatusProvider = NetworkStatusFactory.create(dependencies);
      this.debugInformationDelegateProvider = DebugInformationDelegateFactory.create(dependencies);
      this.coroutineScopesProvider = CoroutineScopesFactory.create(dependencies);
      this.slothSlabProvider =
          DoubleCheck.provider(SlothPresenterFactory.create(activityProvider, uiControllerProvider, SlothJsApiFactory.getInstance(), stringRepositoryProvider, debugInformationDelegateProvider, wishReportingHandlerProvider, coroutineScopesProvider, webViewInteractorProvider, WebViewStateHolderFactory.create(), uiInteractorHolderProvider, networkStatusProvider));
    }

    @Override
    public SlothSlab getSlothSlab() {
      // The first call builds the whole SlothSlab graph; later calls return the same instance.
      return slothSlabProvider.get();
    }
  }
}
