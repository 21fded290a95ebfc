/*
 * Dagger factory that assembles the Features aggregate from a FeatureFlagResolver and eight
 * individual feature objects. Construction only stores nine providers, and nothing is resolved
 * until get(). get() pulls one value from every provider in a fixed order and passes them to
 * newInstance, which forwards them by position to the Features constructor. The static create and
 * newInstance entry points let callers build either the factory or a Features object directly.
 * Each get() yields a new Features instance, while the providers' own bindings decide whether the
 * contained features are fresh or shared.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.Features} factory.
 */
public final class FeatureSetProvider implements dagger.internal.Factory<Features> {
  /**
   * Supplies the plain FeatureFlagResolver, not the CompositeFlagResolver that the single-feature
   * factories in this package take.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> flagsProvider;

  private final javax.inject.Provider<SlothFeature> smsFeatureProvider;

  /**
   * Kept as a Provider so resolving happens on each get() call rather than at construction.
   */
  private final javax.inject.Provider<FamilyChallengeFeature> childAccountFeatureProvider;

  private final javax.inject.Provider<UnloggedChildrenFeature> socialLoginFeatureProvider;

  private final javax.inject.Provider<MetricaLoggingFeature> phoneFeatureProvider;

  private final javax.inject.Provider<AdvancedLogoutFeature> autoLoginFeatureProvider;

  private final javax.inject.Provider<FeatureFlags> pushFeatureProvider;

  private final javax.inject.Provider<DeleteAccountFeature> mailFeatureProvider;

  private final javax.inject.Provider<MegaUserInfoFeature> oAuthFeatureProvider;

  /**
   * Parameter order is the same in create, newInstance and the Features constructor, so keep all
   * four in step when adding or removing a feature.
   */
  public FeatureSetProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> flagsProvider,
      javax.inject.Provider<SlothFeature> smsFeatureProvider,
      javax.inject.Provider<FamilyChallengeFeature> childAccountFeatureProvider,
      javax.inject.Provider<UnloggedChildrenFeature> socialLoginFeatureProvider,
      javax.inject.Provider<MetricaLoggingFeature> phoneFeatureProvider,
      javax.inject.Provider<AdvancedLogoutFeature> autoLoginFeatureProvider,
      javax.inject.Provider<FeatureFlags> pushFeatureProvider,
      javax.inject.Provider<DeleteAccountFeature> mailFeatureProvider,
      javax.inject.Provider<MegaUserInfoFeature> oAuthFeatureProvider) {
    this.flagsProvider = flagsProvider;
    this.smsFeatureProvider = smsFeatureProvider;
    this.childAccountFeatureProvider = childAccountFeatureProvider;
    this.socialLoginFeatureProvider = socialLoginFeatureProvider;
    this.phoneFeatureProvider = phoneFeatureProvider;
    this.autoLoginFeatureProvider = autoLoginFeatureProvider;
    this.pushFeatureProvider = pushFeatureProvider;
    this.mailFeatureProvider = mailFeatureProvider;
    this.oAuthFeatureProvider = oAuthFeatureProvider;
  }

  public static FeatureSetProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> flagsProvider,
      javax.inject.Provider<SlothFeature> smsFeatureProvider,
      javax.inject.Provider<FamilyChallengeFeature> childAccountFeatureProvider,
      javax.inject.Provider<UnloggedChildrenFeature> socialLoginFeatureProvider,
      javax.inject.Provider<MetricaLoggingFeature> phoneFeatureProvider,
      javax.inject.Provider<AdvancedLogoutFeature> autoLoginFeatureProvider,
      javax.inject.Provider<FeatureFlags> pushFeatureProvider,
      javax.inject.Provider<DeleteAccountFeature> mailFeatureProvider,
      javax.inject.Provider<MegaUserInfoFeature> oAuthFeatureProvider) {
    return new FeatureSetProvider(flagsProvider, smsFeatureProvider, childAccountFeatureProvider, socialLoginFeatureProvider, phoneFeatureProvider, autoLoginFeatureProvider, pushFeatureProvider, mailFeatureProvider, oAuthFeatureProvider);
  }

  /**
   * Passes its arguments straight through in declared order, so it can build Features without any
   * providers.
   */
  public static Features newInstance(com.yandex.passport.internal.flags.FeatureFlagResolver flagsResolver, SlothFeature smsFeature, FamilyChallengeFeature childAccountFeature, UnloggedChildrenFeature socialLoginFeature, MetricaLoggingFeature phoneFeature, AdvancedLogoutFeature autoLoginFeature, FeatureFlags pushFeature, DeleteAccountFeature mailFeature, MegaUserInfoFeature oAuthFeature) {
    return new Features(flagsResolver, smsFeature, childAccountFeature, socialLoginFeature, phoneFeature, autoLoginFeature, pushFeature, mailFeature, oAuthFeature);
  }

  @Override
  public Features get() {
    // Java evaluates these arguments left to right, so any side effects of resolving the features
    // happen in this sequence before Features is constructed.
    return newInstance(flagsProvider.get(), smsFeatureProvider.get(), childAccountFeatureProvider.get(), socialLoginFeatureProvider.get(), phoneFeatureProvider.get(), autoLoginFeatureProvider.get(), pushFeatureProvider.get(), mailFeatureProvider.get(), oAuthFeatureProvider.get());
  }
}
