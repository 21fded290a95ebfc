/*
 * Builds CommandInterpreter objects under Dagger's Factory contract from three providers: a
 * JsCommandParser, a CommandDispatcher and an EventReporter. get() asks each provider once and
 * passes the results through newInstance to the CommandInterpreter constructor in that order. The
 * parser and dispatcher types are the ones CommandStateFactory and CommandExecutorFactory produce.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.EventReporter;

public final class CommandFactory implements dagger.internal.Factory<CommandInterpreter> {
  private final javax.inject.Provider<JsCommandParser> stateProvider;

  private final javax.inject.Provider<CommandDispatcher> executorProvider;

  private final javax.inject.Provider<EventReporter> sessionProvider;

  public CommandFactory(
    javax.inject.Provider<JsCommandParser> stateProvider,
    javax.inject.Provider<CommandDispatcher> executorProvider,
    javax.inject.Provider<EventReporter> sessionProvider) {
    this.stateProvider = stateProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CommandFactory create(
    javax.inject.Provider<JsCommandParser> stateProvider,
    javax.inject.Provider<CommandDispatcher> executorProvider,
    javax.inject.Provider<EventReporter> sessionProvider) {
    return new CommandFactory(stateProvider, executorProvider, sessionProvider);
 }

  public static CommandInterpreter newInstance(JsCommandParser state,
      CommandDispatcher executor, EventReporter session) {
    return new CommandInterpreter(state, executor, session);
  }

  @Override
  public CommandInterpreter get() {
    // The providers are called left to right, parser first. Each call builds a new
    // CommandInterpreter.
    return newInstance(stateProvider.get(), executorProvider.get(), sessionProvider.get());
  }
}
