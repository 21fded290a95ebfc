package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.EventReporter;

/**
 * Yields ConditionsMetCommandPerformer. It needs only the event reporter, not the event sender
 * that most of the sibling performers take.
 */
public final class ClosePerformerFactory implements gc.e_2<ConditionsMetCommandPerformer> {
  private final id.a_2<EventReporter> sessionProvider;

  public ClosePerformerFactory(id.a_2<EventReporter> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ClosePerformerFactory create(id.a_2<EventReporter> sessionProvider) {
    return new ClosePerformerFactory(sessionProvider);
  }

  public static ConditionsMetCommandPerformer newInstance(EventReporter session) {
    return new ConditionsMetCommandPerformer(session);
  }

  @Override
  public ConditionsMetCommandPerformer get() {
    return newInstance(sessionProvider.get());
  }
}
