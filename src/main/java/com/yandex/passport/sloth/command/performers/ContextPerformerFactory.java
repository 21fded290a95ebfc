/*
 * Builds RequestPhoneNumberHintCommandPerformer objects, which need an Android Context and a
 * SlothEventSender. The constructor stores both providers, and get() calls them, context first and
 * then sender. newInstance takes the same two values already resolved.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class ContextPerformerFactory implements dagger.internal.Factory<RequestPhoneNumberHintCommandPerformer> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public ContextPerformerFactory(
    javax.inject.Provider<android.content.Context> contextProvider,
    javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.contextProvider = contextProvider;
    this.bridgeProvider = bridgeProvider;
  }

  public static ContextPerformerFactory create(
    javax.inject.Provider<android.content.Context> contextProvider,
    javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new ContextPerformerFactory(contextProvider, bridgeProvider);
 }

  /**
   * The Context comes before the SlothEventSender, matching the order of the performer's
   * constructor. Keep the two in step.
   */
  public static RequestPhoneNumberHintCommandPerformer newInstance(android.content.Context context,
      SlothEventSender bridge) {
    return new RequestPhoneNumberHintCommandPerformer(context, bridge);
  }

  @Override
  public RequestPhoneNumberHintCommandPerformer get() {
    // Each call builds a new performer from freshly requested values.
    return newInstance(contextProvider.get(), bridgeProvider.get());
  }
}
