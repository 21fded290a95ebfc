/*
 * Builds SocialAuthCommandPerformer objects, each holding an EventReporter and a SlothEventSender.
 * Both come from providers that the constructor stores and that are called only inside get(),
 * reporter first and sender second.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.SlothEventSender;

public final class ErrorPerformerFactory implements dagger.internal.Factory<SocialAuthCommandPerformer> {
  private final javax.inject.Provider<EventReporter> sessionProvider;

  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public ErrorPerformerFactory(
    javax.inject.Provider<EventReporter> sessionProvider,
    javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.sessionProvider = sessionProvider;
    this.bridgeProvider = bridgeProvider;
  }

  public static ErrorPerformerFactory create(
    javax.inject.Provider<EventReporter> sessionProvider,
    javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new ErrorPerformerFactory(sessionProvider, bridgeProvider);
 }

  /**
   * The reporter comes before the sender here and in the performer's constructor. A change to
   * either order must be matched in the other.
   */
  public static SocialAuthCommandPerformer newInstance(EventReporter session,
      SlothEventSender bridge) {
    return new SocialAuthCommandPerformer(session, bridge);
  }

  @Override
  public SocialAuthCommandPerformer get() {
    // Each call yields a new performer built from values requested at that moment.
    return newInstance(sessionProvider.get(), bridgeProvider.get());
  }
}
