/*
 * Dagger factory that wraps a RestrictionMatcher in a new ExperimentsFilter; the matcher is
 * requested from its provider only when get() runs.
 */
package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsFilter} factory.
 */
public final class ExperimentHelperProvider implements dagger.internal.Factory<ExperimentsFilter> {
  private final javax.inject.Provider<RestrictionMatcher> helper;

  public ExperimentHelperProvider(javax.inject.Provider<RestrictionMatcher> helper) {
    this.helper = helper;
  }

  public static ExperimentHelperProvider create(javax.inject.Provider<RestrictionMatcher> helper) {
    return new ExperimentHelperProvider(helper);
  }

  public static ExperimentsFilter newInstance(RestrictionMatcher helper) {
    return new ExperimentsFilter(helper);
  }

  @Override
  public ExperimentsFilter get() {
    // Every call yields a separate filter, each built from whatever matcher the provider returns
    // at that moment.
    return newInstance(helper.get());
  }
}
