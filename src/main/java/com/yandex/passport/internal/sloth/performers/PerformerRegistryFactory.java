/*
 * Builds a SlothPerformerProvider for Dagger by gathering ten performers: EULA, OTP command, phone
 * region, SMS, app signature, x-token client id, login credentials, magic link params, saved
 * experiments and saving login credentials. Each of these performer types has a factory in this
 * package that constructs it. The ten providers are fixed at construction. get() pulls one
 * performer from each and passes them to newInstance(), which constructs a new
 * SlothPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

public final class PerformerRegistryFactory implements dagger.internal.Factory<SlothPerformerProvider> {
  /**
   * Provider of the EULA performer, which SlothPerformerFactory builds from LegalDocuments.
   */
  private final javax.inject.Provider<SlothEulaPerformer> slothPerformerProvider;

  /**
   * Provider of the OTP command performer, which LimitedPerformerFactory builds around a
   * LimitedTokenFetcher.
   */
  private final javax.inject.Provider<GetOtpCommandPerformer> limitedPerformerProvider;

  /**
   * Provider of the PhoneRegionPerformer, which ViewPerformerFactory builds from a Context.
   */
  private final javax.inject.Provider<PhoneRegionPerformer> viewPerformerProvider;

  /**
   * Provider of the SmsPerformer, which SmsPerformerFactory builds from a Context, retriever
   * helper, reporter and coroutine scopes.
   */
  private final javax.inject.Provider<SmsPerformer> smsPerformerProvider;

  private final javax.inject.Provider<AppSignaturePerformer> contextPerformerProvider;

  /**
   * Provider of the GetXTokenClientIdPerformer, which PropertiesPerformerFactory builds from
   * PassportProperties.
   */
  private final javax.inject.Provider<GetXTokenClientIdPerformer> propertiesPerformerProvider;

  /**
   * Both this performer and the one in the last field are built around a SmartLockProvider, by
   * SmartLockPerformerFactory and SmartLockFlowPerformerFactory respectively.
   */
  private final javax.inject.Provider<LoginCredentialsPerformer> smartLockPerformerProvider;

  private final javax.inject.Provider<RequestMagicLinkParamsPerformer> analyticsPerformerProvider;

  private final javax.inject.Provider<RequestSavedExperimentsPerformer> experimentsPerformerProvider;

  private final javax.inject.Provider<SaveLoginCredentialsPerformer> smartLockFlowPerformerProvider;

  public PerformerRegistryFactory(javax.inject.Provider<SlothEulaPerformer> slothPerformerProvider,
      javax.inject.Provider<GetOtpCommandPerformer> limitedPerformerProvider,
      javax.inject.Provider<PhoneRegionPerformer> viewPerformerProvider,
      javax.inject.Provider<SmsPerformer> smsPerformerProvider,
      javax.inject.Provider<AppSignaturePerformer> contextPerformerProvider,
      javax.inject.Provider<GetXTokenClientIdPerformer> propertiesPerformerProvider,
      javax.inject.Provider<LoginCredentialsPerformer> smartLockPerformerProvider,
      javax.inject.Provider<RequestMagicLinkParamsPerformer> analyticsPerformerProvider,
      javax.inject.Provider<RequestSavedExperimentsPerformer> experimentsPerformerProvider,
      javax.inject.Provider<SaveLoginCredentialsPerformer> smartLockFlowPerformerProvider) {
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
      javax.inject.Provider<SlothEulaPerformer> slothPerformerProvider,
      javax.inject.Provider<GetOtpCommandPerformer> limitedPerformerProvider,
      javax.inject.Provider<PhoneRegionPerformer> viewPerformerProvider,
      javax.inject.Provider<SmsPerformer> smsPerformerProvider,
      javax.inject.Provider<AppSignaturePerformer> contextPerformerProvider,
      javax.inject.Provider<GetXTokenClientIdPerformer> propertiesPerformerProvider,
      javax.inject.Provider<LoginCredentialsPerformer> smartLockPerformerProvider,
      javax.inject.Provider<RequestMagicLinkParamsPerformer> analyticsPerformerProvider,
      javax.inject.Provider<RequestSavedExperimentsPerformer> experimentsPerformerProvider,
      javax.inject.Provider<SaveLoginCredentialsPerformer> smartLockFlowPerformerProvider) {
    return new PerformerRegistryFactory(slothPerformerProvider, limitedPerformerProvider, viewPerformerProvider, smsPerformerProvider, contextPerformerProvider, propertiesPerformerProvider, smartLockPerformerProvider, analyticsPerformerProvider, experimentsPerformerProvider, smartLockFlowPerformerProvider);
  }

  /**
   * The constructor, create(), newInstance() and get() share one positional order. Within these
   * methods every parameter has a distinct type, so swapping two arguments in get() or create()
   * would not compile.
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
    // Arguments are evaluated left to right, so the providers are queried in declaration order.
    // Each call yields a new SlothPerformerProvider, while sharing of the performers themselves
    // depends on their providers.
    return newInstance(slothPerformerProvider.get(), limitedPerformerProvider.get(), viewPerformerProvider.get(), smsPerformerProvider.get(), contextPerformerProvider.get(), propertiesPerformerProvider.get(), smartLockPerformerProvider.get(), analyticsPerformerProvider.get(), experimentsPerformerProvider.get(), smartLockFlowPerformerProvider.get());
  }
}
