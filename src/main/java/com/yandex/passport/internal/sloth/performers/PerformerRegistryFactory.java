package com.yandex.passport.internal.sloth.performers;

/**
 * Collects ten performers into one SlothPerformerProvider, and each performer type has its own
 * factory in this package. Adding a performer means adding a field, a constructor parameter, a
 * create parameter, a newInstance parameter and a get() argument, all in the same position.
 */
public final class PerformerRegistryFactory implements gc.e_2<SlothPerformerProvider> {
  private final id.a_2<SlothEulaPerformer> slothPerformerProvider;

  private final id.a_2<GetOtpCommandPerformer> limitedPerformerProvider;

  private final id.a_2<PhoneRegionPerformer> viewPerformerProvider;

  private final id.a_2<SmsPerformer> smsPerformerProvider;

  private final id.a_2<AppSignaturePerformer> contextPerformerProvider;

  private final id.a_2<GetXTokenClientIdPerformer> propertiesPerformerProvider;

  private final id.a_2<LoginCredentialsPerformer> smartLockPerformerProvider;

  private final id.a_2<RequestMagicLinkParamsPerformer> analyticsPerformerProvider;

  private final id.a_2<RequestSavedExperimentsPerformer> experimentsPerformerProvider;

  private final id.a_2<SaveLoginCredentialsPerformer> smartLockFlowPerformerProvider;

  /**
   * Providers are stored without null checks. A null provider surfaces only as an exception when
   * get() is later called.
   */
  public PerformerRegistryFactory(id.a_2<SlothEulaPerformer> slothPerformerProvider,
      id.a_2<GetOtpCommandPerformer> limitedPerformerProvider,
      id.a_2<PhoneRegionPerformer> viewPerformerProvider,
      id.a_2<SmsPerformer> smsPerformerProvider,
      id.a_2<AppSignaturePerformer> contextPerformerProvider,
      id.a_2<GetXTokenClientIdPerformer> propertiesPerformerProvider,
      id.a_2<LoginCredentialsPerformer> smartLockPerformerProvider,
      id.a_2<RequestMagicLinkParamsPerformer> analyticsPerformerProvider,
      id.a_2<RequestSavedExperimentsPerformer> experimentsPerformerProvider,
      id.a_2<SaveLoginCredentialsPerformer> smartLockFlowPerformerProvider) {
    this.slothPerformerProvider = slothPerformerProvider;
    this.limitedPerformerProvider = limitedPerformerProvider;
    this.viewPerformerProvider = viewPerformerProvider;
    this.smsPerformerProvider = smsPerformerProvider;
    this.contextPerformerProvider = contextPerformerProvider;
    this.propertiesPerformerProvider = propertiesPerformerProvider;
    this.smartLockPerformerProvider = smartLockPerformerProvider;
    this.analyticsPerformerProvider = analyticsPerformerProvider;
    this.experimentsPerformerProvider = experimentsPerformerProvider;
    this.smartLockFlowPerformerProvider = smartLockFlowPerformerProvider;
  }

  public static PerformerRegistryFactory create(
      id.a_2<SlothEulaPerformer> slothPerformerProvider,
      id.a_2<GetOtpCommandPerformer> limitedPerformerProvider,
      id.a_2<PhoneRegionPerformer> viewPerformerProvider,
      id.a_2<SmsPerformer> smsPerformerProvider,
      id.a_2<AppSignaturePerformer> contextPerformerProvider,
      id.a_2<GetXTokenClientIdPerformer> propertiesPerformerProvider,
      id.a_2<LoginCredentialsPerformer> smartLockPerformerProvider,
      id.a_2<RequestMagicLinkParamsPerformer> analyticsPerformerProvider,
      id.a_2<RequestSavedExperimentsPerformer> experimentsPerformerProvider,
      id.a_2<SaveLoginCredentialsPerformer> smartLockFlowPerformerProvider) {
    return new PerformerRegistryFactory(slothPerformerProvider, limitedPerformerProvider, viewPerformerProvider, smsPerformerProvider, contextPerformerProvider, propertiesPerformerProvider, smartLockPerformerProvider, analyticsPerformerProvider, experimentsPerformerProvider, smartLockFlowPerformerProvider);
  }

  /**
   * All ten parameter types are distinct, so a misordered argument fails to compile. Passing
   * instances here skips the providers entirely, so callers can supply prebuilt performers.
   */
  public static SlothPerformerProvider newInstance(SlothEulaPerformer slothPerformer,
      GetOtpCommandPerformer limitedPerformer, PhoneRegionPerformer viewPerformer,
      SmsPerformer smsPerformer, AppSignaturePerformer contextPerformer,
      GetXTokenClientIdPerformer propertiesPerformer,
      LoginCredentialsPerformer smartLockPerformer,
      RequestMagicLinkParamsPerformer analyticsPerformer,
      RequestSavedExperimentsPerformer experimentsPerformer,
      SaveLoginCredentialsPerformer smartLockFlowPerformer) {
    return new SlothPerformerProvider(slothPerformer, limitedPerformer, viewPerformer, smsPerformer, contextPerformer, propertiesPerformer, smartLockPerformer, analyticsPerformer, experimentsPerformer, smartLockFlowPerformer);
  }

  @Override
  public SlothPerformerProvider get() {
    // Each call asks all ten providers, left to right, and builds a new SlothPerformerProvider. An
    // exception from any provider stops the chain before construction, so no partial registry is
    // returned.
    return newInstance(slothPerformerProvider.get(), limitedPerformerProvider.get(), viewPerformerProvider.get(), smsPerformerProvider.get(), contextPerformerProvider.get(), propertiesPerformerProvider.get(), smartLockPerformerProvider.get(), analyticsPerformerProvider.get(), experimentsPerformerProvider.get(), smartLockFlowPerformerProvider.get());
  }
}
