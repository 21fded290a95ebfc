/*
 * Supplies new NoOpCommandPerformer objects, which take no arguments, so one shared factory
 * instance serves every caller.
 */
package com.yandex.passport.sloth.command.performers;

public final class DefaultPerformerFactory implements dagger.internal.Factory<NoOpCommandPerformer> {
  /**
   * Initialized once, on the first getInstance() call, through class initialization.
   */
  private static final class InstanceHolder {
    private static final DefaultPerformerFactory INSTANCE = new DefaultPerformerFactory();
  }

  public static DefaultPerformerFactory getInstance() {
    return DefaultPerformerFactory.InstanceHolder.INSTANCE;
  }

  public static NoOpCommandPerformer newInstance() {
    return new NoOpCommandPerformer();
  }

  @Override
  public NoOpCommandPerformer get() {
    return newInstance();
  }
}
