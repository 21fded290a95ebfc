/*
 * Supplies WebViewController2 objects to Dagger. newInstance builds each one around the
 * WebViewLayout that the stored provider returns when get() runs.
 */
package com.yandex.passport.internal.ui.common.web;

import javax.inject.Provider;

public final class WebViewPresenterFactory implements dagger.internal.Factory<WebViewController2> {
  private final Provider<WebViewLayout> webViewProvider;

  public WebViewPresenterFactory(Provider<WebViewLayout> webViewProvider) {
    this.webViewProvider = webViewProvider;
  }

  public static WebViewPresenterFactory create(Provider<WebViewLayout> webViewProvider) {
    return new WebViewPresenterFactory(webViewProvider);
  }

  public static WebViewController2 newInstance(WebViewLayout webView) {
    return new WebViewController2(webView);
  }

  @Override
  public WebViewController2 get() {
    // Each call makes a new controller, the type WebFragmentFactory takes as its third input.
    return newInstance(webViewProvider.get());
  }
}
