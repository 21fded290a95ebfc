package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.Features} factory.
 */
public final class FeatureSetProvider implements gc.Factory<Features> {
  /**
   * Field names here do not follow the types they supply: smsFeatureProvider yields SlothFeature
   * and pushFeatureProvider yields FeatureFlags. When wiring, go by the type parameter.
   */
  private final id.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> flagsProvider;

  private final id.Provider<SlothFeature> smsFeatureProvider;

  private final id.Provider<FamilyChallengeFeature> childAccountFeatureProvider;

  private final id.Provider<UnloggedChildrenFeature> socialLoginFeatureProvider;

  private final id.Provider<MetricaLoggingFeature> phoneFeatureProvider;

  private final id.Provider<AdvancedLogoutFeature> autoLoginFeatureProvider;

  private final id.Provider<FeatureFlags> pushFeatureProvider;

  private final id.Provider<DeleteAccountFeature> mailFeatureProvider;

  private final id.Provider<MegaUserInfoFeature> oAuthFeatureProvider;

  public FeatureSetProvider(
      id.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> flagsProvider,
      id.Provider<SlothFeature> smsFeatureProvider,
      id.Provider<FamilyChallengeFeature> childAccountFeatureProvider,
      id.Provider<UnloggedChildrenFeature> socialLoginFeatureProvider,
      id.Provider<MetricaLoggingFeature> phoneFeatureProvider,
      id.Provider<AdvancedLogoutFeature> autoLoginFeatureProvider,
      id.Provider<FeatureFlags> pushFeatureProvider,
      id.Provider<DeleteAccountFeature> mailFeatureProvider,
      id.Provider<MegaUserInfoFeature> oAuthFeatureProvider) {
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
      id.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> flagsProvider,
      id.Provider<SlothFeature> smsFeatureProvider,
      id.Provider<FamilyChallengeFeature> childAccountFeatureProvider,
      id.Provider<UnloggedChildrenFeature> socialLoginFeatureProvider,
      id.Provider<MetricaLoggingFeature> phoneFeatureProvider,
      id.Provider<AdvancedLogoutFeature> autoLoginFeatureProvider,
      id.Provider<FeatureFlags> pushFeatureProvider,
      id.Provider<DeleteAccountFeature> mailFeatureProvider,
      id.Provider<MegaUserInfoFeature> oAuthFeatureProvider) {
    return new FeatureSetProvider(flagsProvider, smsFeatureProvider, childAccountFeatureProvider, socialLoginFeatureProvider, phoneFeatureProvider, autoLoginFeatureProvider, pushFeatureProvider, mailFeatureProvider, oAuthFeatureProvider);
  }

  /**
   * Arguments reach the Features constructor by position in exactly this order. Keep this list,
   * create() and get() in step with that constructor when adding or moving a feature.
   */
  public static Features newInstance(com.yandex.passport.internal.flags.FeatureFlagResolver flagsResolver, SlothFeature smsFeature, FamilyChallengeFeature childAccountFeature, UnloggedChildrenFeature socialLoginFeature, MetricaLoggingFeature phoneFeature, AdvancedLogoutFeature autoLoginFeature, FeatureFlags pushFeature, DeleteAccountFeature mailFeature, MegaUserInfoFeature oAuthFeature) {
    return new Features(flagsResolver, smsFeature, childAccountFeature, socialLoginFeature, phoneFeature, autoLoginFeature, pushFeature, mailFeature, oAuthFeature);
  }

  @Override
  public Features get() {
    // Every one of the nine providers is called once per get(), left to right. If any provider
    // throws, Features is never built, and no instance is reused between calls.
    return newInstance(flagsProvider.get(), smsFeatureProvider.get(), childAccountFeatureProvider.get(), socialLoginFeatureProvider.get(), phoneFeatureProvider.get(), autoLoginFeatureProvider.get(), pushFeatureProvider.get(), mailFeatureProvider.get(), oAuthFeatureProvider.get());
  }
}
