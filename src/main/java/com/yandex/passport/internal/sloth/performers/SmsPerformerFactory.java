/*
 * Builds SmsPerformer objects for Dagger from four inputs: an Android Context, an
 * SmsRetrieverHelper, a DomikStatefulReporter and CoroutineScopes. The four providers are stored
 * at construction. get() queries them left to right in that order before newInstance() constructs
 * a new SmsPerformer. The constructor, create(), newInstance() and get() share this positional
 * order, so adding or removing an input means editing all four. PerformerRegistryFactory accepts
 * this performer type as smsPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper;

public final class SmsPerformerFactory implements dagger.internal.Factory<SmsPerformer> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SmsRetrieverHelper> smsRetrieverProvider;

  private final javax.inject.Provider<DomikStatefulReporter> reporterProvider;

  private final javax.inject.Provider<CoroutineScopes> coroutineScopesProvider;

  public SmsPerformerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SmsRetrieverHelper> smsRetrieverProvider,
      javax.inject.Provider<DomikStatefulReporter> reporterProvider,
      javax.inject.Provider<CoroutineScopes> coroutineScopesProvider) {
    this.contextProvider = contextProvider;
    this.smsRetrieverProvider = smsRetrieverProvider;
    this.reporterProvider = reporterProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  public static SmsPerformerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SmsRetrieverHelper> smsRetrieverProvider,
      javax.inject.Provider<DomikStatefulReporter> reporterProvider,
      javax.inject.Provider<CoroutineScopes> coroutineScopesProvider) {
    return new SmsPerformerFactory(contextProvider, smsRetrieverProvider, reporterProvider, coroutineScopesProvider);
  }

  public static SmsPerformer newInstance(Context context, SmsRetrieverHelper smsRetriever,
      DomikStatefulReporter reporter, CoroutineScopes coroutineScopes) {
    return new SmsPerformer(context, smsRetriever, reporter, coroutineScopes);
  }

  @Override
  public SmsPerformer get() {
    // Each call creates a separate SmsPerformer, though the reporter and scopes it receives may be
    // shared if their providers return the same objects.
    return newInstance(contextProvider.get(), smsRetrieverProvider.get(), reporterProvider.get(), coroutineScopesProvider.get());
  }
}
