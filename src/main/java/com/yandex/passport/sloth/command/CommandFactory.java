package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.EventReporter;

/**
 * Builds a new CommandInterpreter on every get(), wiring the parser, dispatcher and event reporter
 * taken from the three providers.
 */
public final class CommandFactory implements gc.e_2<CommandInterpreter> {
  private final id.a_2<JsCommandParser> stateProvider;

  private final id.a_2<CommandDispatcher> executorProvider;

  private final id.a_2<EventReporter> sessionProvider;

  public CommandFactory(
    id.a_2<JsCommandParser> stateProvider,
    id.a_2<CommandDispatcher> executorProvider,
    id.a_2<EventReporter> sessionProvider) {
    this.stateProvider = stateProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CommandFactory create(
    id.a_2<JsCommandParser> stateProvider,
    id.a_2<CommandDispatcher> executorProvider,
    id.a_2<EventReporter> sessionProvider) {
    return new CommandFactory(stateProvider, executorProvider, sessionProvider);
 }

  /**
   * Static path for callers that already hold all three instances; get() goes through it so both
   * paths build the same way.
   */
  public static CommandInterpreter newInstance(JsCommandParser state,
      CommandDispatcher executor, EventReporter session) {
    return new CommandInterpreter(state, executor, session);
  }

  @Override
  public CommandInterpreter get() {
    // Java evaluates arguments left to right, so the parser provider is asked first, then the
    // dispatcher, then the reporter.
    return newInstance(stateProvider.get(), executorProvider.get(), sessionProvider.get());
  }
}
