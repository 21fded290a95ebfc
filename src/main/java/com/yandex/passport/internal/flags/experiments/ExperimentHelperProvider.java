package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsFilter} factory.
 */
public final class ExperimentHelperProvider implements gc.Factory<ExperimentsFilter> {
  private final id.Provider<RestrictionMatcher> helper;

  public ExperimentHelperProvider(id.Provider<RestrictionMatcher> helper) {
    this.helper = helper;
  }

  public static ExperimentHelperProvider create(id.Provider<RestrictionMatcher> helper) {
    return new ExperimentHelperProvider(helper);
  }

  public static ExperimentsFilter newInstance(RestrictionMatcher helper) {
    return new ExperimentsFilter(helper);
  }

  @Override
  public ExperimentsFilter get() {
    // Each call builds a new ExperimentsFilter around whatever RestrictionMatcher the provider
    // returns.
    return newInstance(helper.get());
  }
}
