/*
 * Dagger factory that assembles a WebViewComponent from three injected providers: the
 * SlothUiController, WishReportingHandler and UiInteractorHolder providers are stored at
 * construction and resolved only when get runs.
 */
package com.yandex.passport.sloth.ui.webview;

import com.yandex.passport.sloth.ui.SlothUiController;
import com.yandex.passport.sloth.ui.UiInteractorHolder;
import com.yandex.passport.sloth.ui.WishReportingHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebViewComponentFactory implements Factory<WebViewComponent> {
  private final Provider<SlothUiController> pageProvider;

  private final Provider<WishReportingHandler> webProvider;

  private final Provider<UiInteractorHolder> sizeProvider;

  public WebViewComponentFactory(Provider<SlothUiController> pageProvider,
      Provider<WishReportingHandler> webProvider,
      Provider<UiInteractorHolder> sizeProvider) {
    this.pageProvider = pageProvider;
    this.webProvider = webProvider;
    this.sizeProvider = sizeProvider;
  }

  public static WebViewComponentFactory create(Provider<SlothUiController> pageProvider,
      Provider<WishReportingHandler> webProvider,
      Provider<UiInteractorHolder> sizeProvider) {
    return new WebViewComponentFactory(pageProvider, webProvider, sizeProvider);
  }

  /**
   * Static entry for callers that already hold the three instances; the argument order matches the
   * WebViewComponent constructor.
   */
  public static WebViewComponent provide(SlothUiController page, WishReportingHandler web,
      UiInteractorHolder size) {
    return new WebViewComponent(page, web, size);
  }

  @Override
  public WebViewComponent get() {
    // Each call resolves all three providers and builds a new WebViewComponent; this factory keeps
    // no instance of its own.
    return provide(pageProvider.get(), webProvider.get(), sizeProvider.get());
  }
}
