/*
 * Builds ConditionsMetCommandPerformer objects from an EventReporter provider. The provider is
 * only called inside get(), while newInstance lets a caller pass an EventReporter directly.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.EventReporter;

public final class ClosePerformerFactory implements dagger.internal.Factory<ConditionsMetCommandPerformer> {
  private final javax.inject.Provider<EventReporter> sessionProvider;

  public ClosePerformerFactory(javax.inject.Provider<EventReporter> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ClosePerformerFactory create(javax.inject.Provider<EventReporter> sessionProvider) {
    return new ClosePerformerFactory(sessionProvider);
  }

  public static ConditionsMetCommandPerformer newInstance(EventReporter session) {
    return new ConditionsMetCommandPerformer(session);
  }

  @Override
  public ConditionsMetCommandPerformer get() {
    // Each call constructs a new performer around the reporter the provider returns then.
    return newInstance(sessionProvider.get());
  }
}
