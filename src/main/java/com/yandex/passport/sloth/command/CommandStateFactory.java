/*
 * Supplies new JsCommandParser objects, which need no dependencies, so a single shared factory
 * instance serves every caller.
 */
package com.yandex.passport.sloth.command;

public final class CommandStateFactory implements dagger.internal.Factory<JsCommandParser> {
  /**
   * The holder is initialized on the first getInstance() call and only once, so INSTANCE is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final CommandStateFactory INSTANCE = new CommandStateFactory();
  }

  public static CommandStateFactory getInstance() {
    return CommandStateFactory.InstanceHolder.INSTANCE;
  }

  public static JsCommandParser newInstance() {
    return new JsCommandParser();
  }

  @Override
  public JsCommandParser get() {
    return newInstance();
  }
}
