/*
 * Supplies UrlChecker objects to Dagger. newInstance builds each one from the LegalDocuments
 * object that the stored provider returns when get() runs.
 */
package com.yandex.passport.internal.ui.common.web;

import javax.inject.Provider;

public final class WebViewControllerFactory implements dagger.internal.Factory<UrlChecker> {
  private final Provider<com.yandex.passport.internal.sloth.LegalDocuments> slothProvider;

  public WebViewControllerFactory(Provider<com.yandex.passport.internal.sloth.LegalDocuments> slothProvider) {
    this.slothProvider = slothProvider;
  }

  public static WebViewControllerFactory create(Provider<com.yandex.passport.internal.sloth.LegalDocuments> slothProvider) {
    return new WebViewControllerFactory(slothProvider);
  }

  public static UrlChecker newInstance(com.yandex.passport.internal.sloth.LegalDocuments sloth) {
    return new UrlChecker(sloth);
  }

  @Override
  public UrlChecker get() {
    // Each call makes a new UrlChecker, the type WebFragmentFactory takes as its fifth input.
    return newInstance(slothProvider.get());
  }
}
