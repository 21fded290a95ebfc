/*
 * Assembles a BouncerStore from a BouncerReducer, two middleware chains, the model package's
 * BouncerReporter and a BouncerEventHandler. StateFactory, ReporterFactory and ActionFactory in
 * this package build three of those types. BouncerEventHandler in turn wraps the StringHolder from
 * BouncerModelFactory. Providers are stored untouched, and get() resolves all five in constructor
 * order to build a new store on every call.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerChildMiddlewareChain;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareChain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<BouncerStore> {
  /**
   * Supplies the BouncerReducer, the first BouncerStore argument.
   */
  private final Provider<BouncerReducer> stateProvider;

  /**
   * Supplies the BouncerMiddlewareChain, passed second.
   */
  private final Provider<BouncerMiddlewareChain> loggingMiddlewareProvider;

  /**
   * Supplies the BouncerChildMiddlewareChain, passed third, after the BouncerMiddlewareChain.
   */
  private final Provider<BouncerChildMiddlewareChain> routingMiddlewareProvider;

  /**
   * Supplies the model package's BouncerReporter, the type ReporterFactory builds from a
   * UidReporter.
   */
  private final Provider<BouncerReporter> reporterProvider;

  /**
   * Supplies the BouncerEventHandler, the last BouncerStore argument.
   */
  private final Provider<BouncerEventHandler> actionProvider;

  public StoreFactory(Provider<BouncerReducer> stateProvider,
      Provider<BouncerMiddlewareChain> loggingMiddlewareProvider,
      Provider<BouncerChildMiddlewareChain> routingMiddlewareProvider,
      Provider<BouncerReporter> reporterProvider,
      Provider<BouncerEventHandler> actionProvider) {
    this.stateProvider = stateProvider;
    this.loggingMiddlewareProvider = loggingMiddlewareProvider;
    this.routingMiddlewareProvider = routingMiddlewareProvider;
    this.reporterProvider = reporterProvider;
    this.actionProvider = actionProvider;
  }

  public static StoreFactory create(Provider<BouncerReducer> stateProvider,
      Provider<BouncerMiddlewareChain> loggingMiddlewareProvider,
      Provider<BouncerChildMiddlewareChain> routingMiddlewareProvider,
      Provider<BouncerReporter> reporterProvider,
      Provider<BouncerEventHandler> actionProvider) {
    return new StoreFactory(stateProvider, loggingMiddlewareProvider, routingMiddlewareProvider, reporterProvider, actionProvider);
  }

  public static BouncerStore newInstance(BouncerReducer state,
      BouncerMiddlewareChain loggingMiddleware,
      BouncerChildMiddlewareChain routingMiddleware, BouncerReporter reporter,
      BouncerEventHandler action) {
    return new BouncerStore(state, loggingMiddleware, routingMiddleware, reporter, action);
  }

  @Override
  public BouncerStore get() {
    // Java evaluates arguments left to right, so the reducer provider is called first and the
    // handler provider last. A throw from any of them stops get() before BouncerStore is
    // constructed.
    return newInstance(stateProvider.get(), loggingMiddlewareProvider.get(), routingMiddlewareProvider.get(), reporterProvider.get(), actionProvider.get());
  }
}
