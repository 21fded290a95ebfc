/*
 * Stateless Dagger factory for WebView: one shared factory instance is created lazily through the
 * holder class, while each get or provide call constructs a new WebView.
 */
package com.yandex.passport.sloth.ui.webview;

import dagger.internal.Factory;

public final class WebViewFactory implements Factory<WebView> {
  private static final class InstanceHolder {
    private static final WebViewFactory INSTANCE = new WebViewFactory();
  }

  public static WebViewFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static WebView provide() {
    return new WebView();
  }

  @Override
  public WebView get() {
    return provide();
  }
}
