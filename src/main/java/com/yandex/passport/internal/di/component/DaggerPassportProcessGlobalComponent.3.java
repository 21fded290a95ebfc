/*
 * Wires the process-wide object graph for the passport library. initialize takes four module
 * objects and three ready-made instances (an application Context, an IReporterInternal and
 * PassportProperties). From them it assigns a chain of Provider fields, each built from providers
 * assigned earlier in the same method. Most providers are wrapped in DoubleCheck, so the first
 * get() creates one instance that all later calls and all dependents share. The chain runs from
 * properties, storage and the clock through flags, reporting and network clients to account
 * storage, push subscription and SSO helpers, and ends with CurrentAccountManager; two
 * DelegateFactory placeholders let some components be handed out before they are bound.
 */
package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.common.Clock;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl_Factory;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl_Factory;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.ContextUtils_Factory;
import com.yandex.passport.internal.account.CurrentAccountManager;
import com.yandex.passport.internal.account.CurrentAccountManager_Factory;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl;
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl_Factory;
import com.yandex.passport.internal.common.TldResolver_Factory;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsBackuper_Factory;
import com.yandex.passport.internal.core.accounts.AccountsRemover;
import com.yandex.passport.internal.core.accounts.AccountsRemover_Factory;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsSaver_Factory;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer;
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer_Factory;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever_Factory;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter_Factory;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper_Factory;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.internal.core.auth.Authenticator_Factory;
import com.yandex.passport.internal.core.tokens.MasterTokenRevoker;
import com.yandex.passport.internal.core.tokens.MasterTokenRevoker_Factory;
import com.yandex.passport.internal.credentials.MasterCredentials;
import com.yandex.passport.internal.credentials.MasterCredentials_Factory;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.CommonBindingsModule_BindApplicationDetailsFactory;
import com.yandex.passport.internal.di.module.CommonBindingsModule_BindUiLanguageFactory;
import com.yandex.passport.internal.di.module.CoroutinesModule_ProvideCoroutineDispatchersFactory;
import com.yandex.passport.internal.di.module.CoroutinesModule_ProvideCoroutineScopesFactory;
import com.yandex.passport.internal.di.module.DataStoreModule_ProvideDataStoreFactory;
import com.yandex.passport.internal.di.module.DataStoreModule_ProvideDataStoreManagerFactory;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideDatabaseHelperFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideExtraUidsForPushSubscriptionDaoFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideGcmSubscriptionsDaoFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideLegacyDatabaseHelperFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClientChooserFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendParserFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendReporterFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBaseOkHttpUseCaseFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBaseUrlDispatcherFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideMasterTokenTombstoneManagerFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideProductionBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideProductionFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideRcBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideRcFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideRetryingOkHttpUseCaseFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamProductionBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamTestingBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamTestingFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTestingBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTestingFrontendClientFactory;
import com.yandex.passport.internal.di.module.PassportModule;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountsRetrieverFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAnalyticalIdentifiersFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAnalyticsHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAnalyticsTrackerWrapperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAndroidAccountManagerHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideClockFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideEventReporterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideExperimentsExcluderFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideExperimentsHolderFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvidePermissionManagerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideReporterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideSyncHelperFactory;
import com.yandex.passport.internal.features.ReportingFeature_Factory;
import com.yandex.passport.internal.flags.DebugPanelFlagResolver;
import com.yandex.passport.internal.flags.DebugPanelFlagResolver_Factory;
import com.yandex.passport.internal.flags.FeatureFlagResolver;
import com.yandex.passport.internal.flags.FeatureFlagResolver_Factory;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.FlagRepository_Factory;
import com.yandex.passport.internal.flags.OverrideFeatureFlagResolver;
import com.yandex.passport.internal.flags.OverrideFeatureFlagResolver_Factory;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter_Factory;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides_Factory;
import com.yandex.passport.internal.helper.AccountLastActionHelper;
import com.yandex.passport.internal.helper.AccountLastActionHelper_Factory;
import com.yandex.passport.internal.helper.BootstrapHelper;
import com.yandex.passport.internal.helper.BootstrapHelper_Factory;
import com.yandex.passport.internal.helper.LocaleHelper;
import com.yandex.passport.internal.helper.LocaleHelper_Factory;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl;
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl_Factory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.CommonBackendQuery_Factory;
import com.yandex.passport.internal.network.RequestCreator_Factory;
import com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl;
import com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl_Factory;
import com.yandex.passport.internal.network.backend.requests.PushSubscribeRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.PushSubscribeRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.client.FrontendClient;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.PushAvailabilityDetector_Factory;
import com.yandex.passport.internal.push.PushSubscriber_Factory;
import com.yandex.passport.internal.push.PushSubscriptionTimeDispatcher_Factory;
import com.yandex.passport.internal.report.CommonParams;
import com.yandex.passport.internal.report.CommonParams_Factory;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.EventReporter_Factory;
import com.yandex.passport.internal.report.MetricaReporter;
import com.yandex.passport.internal.report.MetricaReporter_Factory;
import com.yandex.passport.internal.report.reporters.BackendReporter;
import com.yandex.passport.internal.report.reporters.BackendReporter_Factory;
import com.yandex.passport.internal.report.reporters.PushReporter_Factory;
import com.yandex.passport.internal.report.reporters.TokenActionReporter_Factory;
import com.yandex.passport.internal.sso.SsoApplicationsResolver_Factory;
import com.yandex.passport.internal.sso.SsoBootstrapHelper_Factory;
import com.yandex.passport.internal.sso.SsoContentProviderClient_Factory;
import com.yandex.passport.internal.sso.SsoDisabler_Factory;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper_Factory;
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer_Factory;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.storage.PreferenceStorage_Factory;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl_Factory;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl_Factory;
import com.yandex.passport.internal.util.HashEncoder;
import com.yandex.passport.internal.util.HashEncoder_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Outer holder whose nested class implements PassportProcessGlobalComponent, so consumers depend
 * on the interface while the provider wiring stays private inside.
 */
public final class DaggerPassportProcessGlobalComponent {
  /**
   * Keeps one Provider field per binding; the fields are not final because initialize assigns them
   * after construction, so any field read before initialize runs is still null.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * Memoized in initialize from the database helper and the clock; the SSO accounts sync helper
     * is its consumer there.
     */
    private Provider<AccountLastActionHelper> accountLastActionHelperProvider;

    /**
     * Built with the accountsChangesAnnouncer placeholder rather than a finished announcer, which
     * lets AccountsBackuper exist before that binding is completed.
     */
    private Provider<AccountsBackuper> accountsBackuperProvider;

    /**
     * Typed as a plain Provider, but initialize stores a DelegateFactory here; Dagger's
     * DelegateFactory throws IllegalStateException on get() until a delegate has been set.
     */
    private Provider<AccountsChangesAnnouncer> accountsChangesAnnouncerProvider;

    /**
     * Receives the accountsUpdater placeholder and the immediate retriever, and is in turn passed
     * to the SSO accounts sync helper.
     */
    private Provider<AccountsRemover> accountsRemoverProvider;

    /**
     * Like the remover, it is constructed against the accountsUpdater placeholder rather than a
     * finished AccountsUpdater.
     */
    private Provider<AccountsSaver> accountsSaverProvider;

    private Provider<AnnouncingHelper> announcingHelperProvider;

    /**
     * Concrete implementation; other bindings get it only through bindApplicationDetailsProvider,
     * which wraps this memoized instance.
     */
    private Provider<ApplicationDetailsProviderImpl> applicationDetailsProviderImplProvider;

    private Provider<Authenticator> authenticatorProvider;

    /**
     * Reporter type from the report.reporters package, built from eventReporter and
     * reportingFeature; not to be confused with provideBackendReporterProvider, whose type has the
     * same simple name but lives in the analytics package.
     */
    private Provider<BackendReporter> backendReporterProvider;

    /**
     * Left unscoped, so each get() would build a new BaseUrlDispatcherImpl; in initialize it feeds
     * the memoized provideBaseUrlDispatcherProvider, which keeps the first instance it obtains.
     */
    private Provider<BaseUrlDispatcherImpl> baseUrlDispatcherImplProvider;

    /**
     * Interface-typed binding over the single ApplicationDetailsProviderImpl; network clients, the
     * tombstone manager and CommonBackendQuery depend on this field rather than on the
     * implementation.
     */
    private Provider<ApplicationDetailsProvider> bindApplicationDetailsProvider;

    /**
     * UiLanguageProvider binding over UiLanguageProviderImpl; each of the five frontend clients
     * takes it.
     */
    private Provider<UiLanguageProvider> bindUiLanguageProvider;

    private Provider<BootstrapHelper> bootstrapHelperProvider;

    private Provider<CommonBackendQuery> commonBackendQueryProvider;

    private Provider<CommonParams> commonParamsProvider;

    private Provider<ContextUtils> contextUtilsProvider;

    /**
     * One CoroutineDispatchersImpl feeds both the scopes implementation and the dispatchers
     * binding, so scopes and request code see the same dispatchers.
     */
    private Provider<CoroutineDispatchersImpl> coroutineDispatchersImplProvider;

    private Provider<CoroutineScopesImpl> coroutineScopesImplProvider;

    private Provider<CorruptedAccountRepairer> corruptedAccountRepairerProvider;

    private Provider<CurrentAccountManager> currentAccountManagerProvider;

    private Provider<DataStoreManagerImpl> dataStoreManagerImplProvider;

    private Provider<DebugPanelFlagResolver> debugPanelFlagResolverProvider;

    private Provider<EventReporter> eventReporterProvider;

    private Provider<ExperimentsFilter> experimentsFilterProvider;

    private Provider<ExperimentsOverrides> experimentsOverridesProvider;

    private Provider<FeatureFlagResolver> featureFlagResolverProvider;

    private Provider<FlagRepository> flagRepositoryProvider;

    /**
     * Memoized HashEncoder with no dependencies; the push subscriber is its consumer in
     * initialize.
     */
    private Provider<HashEncoder> hashEncoderProvider;

    /**
     * Central account reader; saver, remover, SSO sync helper and the public AccountsRetriever
     * binding all share this one memoized instance.
     */
    private Provider<ImmediateAccountsRetriever> immediateAccountsRetrieverProvider;

    private Provider<LocaleHelper> localeHelperProvider;

    /**
     * Not memoized: Dagger's MapFactory builds a fresh map on each get(), but every value comes
     * from a DoubleCheck provider, so each map holds the same five client instances.
     */
    private Provider<Map<Integer, BackendClient>> mapOfIntegerAndBackendClientProvider;

    /**
     * Same pattern as the backend map: a new map per get(), with values from memoized frontend
     * client providers.
     */
    private Provider<Map<Integer, FrontendClient>> mapOfIntegerAndFrontendClientProvider;

    private Provider<MasterCredentials> masterCredentialsProvider;

    private Provider<MasterTokenEncrypter> masterTokenEncrypterProvider;

    /**
     * Needs the database helper, the backend client chooser and the account event reporter, so it
     * is assigned only after the chooser exists.
     */
    private Provider<MasterTokenRevoker> masterTokenRevokerProvider;

    private Provider<MasterTokenTombstoneManagerImpl> masterTokenTombstoneManagerImplProvider;

    private Provider<MetricaReporter> metricaReporterProvider;

    private Provider<OverrideFeatureFlagResolver> overrideFeatureFlagResolverProvider;

    private Provider<PreferenceStorage> preferenceStorageProvider;

    /**
     * Public AccountsRetriever binding, built from ImmediateAccountsRetriever plus
     * BootstrapHelper; because BootstrapHelper depends on the whole SSO chain, this is among the
     * last fields assigned.
     */
    private Provider<AccountsRetriever> provideAccountsRetrieverProvider;

    /**
     * Holds a DelegateFactory placeholder; the push subscriber, corrupted-account repairer, saver
     * and remover keep this placeholder, and each of their get() calls is forwarded to whatever
     * delegate is later set.
     */
    private Provider<AccountsUpdater> provideAccountsUpdaterProvider;

    private Provider<AnalyticalIdentifiersProvider> provideAnalyticalIdentifiersProvider;

    private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;

    private Provider<AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;

    private Provider<AndroidAccountManagerHelper> provideAndroidAccountManagerHelperProvider;

    /**
     * Chooses between backend and frontend clients from the two Integer-keyed maps; the token
     * revoker and the corrupted-account repairer depend on it.
     */
    private Provider<BackendClientChooser> provideBackendClientChooserProvider;

    private Provider<BackendParser> provideBackendParserProvider;

    /**
     * Analytics-package BackendReporter, built from the analytics tracker wrapper; it is passed to
     * every backend client.
     */
    private Provider<com.yandex.passport.internal.analytics.BackendReporter> provideBackendReporterProvider;

    /**
     * One memoized Clock shared by the experiments holder, parser, account helpers, announcing and
     * sync helpers, CommonBackendQuery and push timing, so all of them read time from the same
     * source.
     */
    private Provider<Clock> provideClockProvider;

    /**
     * Runs the whole wiring in dependency order: each assignment reads only fields assigned above
     * it, so moving a line above a provider it uses would hand that factory a null field. No
     * object is created here, because factories only store their providers and DoubleCheck defers
     * creation to the first get(). The DelegateFactory fields are the exception that lets an edge
     * point forward.
     */
    private void initialize(final CommonBindingsModule commonBindingsModuleParam,
        final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam,
        final PassportModule passportModuleParam, final Context setApplicationContextProviderParam,
        final IReporterInternal setIReporterInternalProviderParam,
        final PassportProperties setPropertiesProviderParam) {
      // InstanceFactory always returns this same Context; Dagger's InstanceFactory.create rejects
      // null, so a missing context fails here rather than at first use.
      this.setApplicationContextProvider = InstanceFactory.create(setApplicationContextProviderParam);
      // A single database helper reaches the DAOs, the revoker, the authenticator, the backuper,
      // the retriever and the last-action helper through this memoized field.
      this.provideDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseHelperFactory.create(databaseModuleParam, setApplicationContextProvider));
      // A separate memoized legacy helper; within this method only CorruptedAccountRepairer
      // receives it.
      this.provideLegacyDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_ProvideLegacyDatabaseHelperFactory.create(databaseModuleParam, setApplicationContextProvider));
      // PassportProperties wrapped the same way as the context, and also rejected if null; many
      // later bindings, from OkHttp to SSO disabling, read from it.
      this.setPropertiesProvider = InstanceFactory.create(setPropertiesProviderParam);
      // One OkHttpClient configured from properties; the five backend clients and the base OkHttp
      // use case share it.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, setPropertiesProvider));
      this.provideClockProvider = DoubleCheck.provider(PassportModule_ProvideClockFactory.create(passportModuleParam));
      // Left unscoped, so every get() asks the module for a new excluder; its only consumer is the
      // experiments filter.
      this.provideExperimentsExcluderProvider = PassportModule_ProvideExperimentsExcluderFactory.create(passportModuleParam, setApplicationContextProvider);
      // Also unscoped; the experiments holder below is memoized, so the filter is fetched when
      // that holder is first created.
      this.experimentsFilterProvider = ExperimentsFilter_Factory.create(provideExperimentsExcluderProvider);
      // Experiments holder from context, clock and filter; the override resolver, flag repository,
      // analytics tracker wrapper and common report params share this instance.
      this.provideExperimentsHolderProvider = DoubleCheck.provider(PassportModule_ProvideExperimentsHolderFactory.create(passportModuleParam, setApplicationContextProvider, provideClockProvider, experimentsFilterProvider));
      this.experimentsOverridesProvider = DoubleCheck.provider(ExperimentsOverrides_Factory.create(setApplicationContextProvider));
      // FeatureFlagResolver has no inputs; memoized so the flag repository always consults the
      // same resolver.
      this.featureFlagResolverProvider = DoubleCheck.provider(FeatureFlagResolver_Factory.create());
      // Combines experiment data with local overrides; it has to follow both the holder and
      // experimentsOverrides, which it reads.
      this.overrideFeatureFlagResolverProvider = DoubleCheck.provider(OverrideFeatureFlagResolver_Factory.create(provideExperimentsHolderProvider, experimentsOverridesProvider));
      this.debugPanelFlagResolverProvider = DoubleCheck.provider(DebugPanelFlagResolver_Factory.create());
      // FlagRepository draws on the holder, the overrides and all three resolvers; base URLs,
      // reporting, push timing and SSO disabling read flags through this one repository.
      this.flagRepositoryProvider = DoubleCheck.provider(FlagRepository_Factory.create(provideExperimentsHolderProvider, experimentsOverridesProvider, featureFlagResolverProvider, overrideFeatureFlagResolverProvider, debugPanelFlagResolverProvider));
      // Base URL choice depends on properties and flags, so this line must follow
      // flagRepositoryProvider.
      this.baseUrlDispatcherImplProvider = BaseUrlDispatcherImpl_Factory.create(setPropertiesProvider, flagRepositoryProvider);
      this.provideBaseUrlDispatcherProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlDispatcherFactory.create(networkModuleParam, baseUrlDispatcherImplProvider));
      this.setIReporterInternalProvider = InstanceFactory.create(setIReporterInternalProviderParam);
      // LocaleHelper reads properties and is shared by ContextUtils and the UI language provider.
      this.localeHelperProvider = DoubleCheck.provider(LocaleHelper_Factory.create(setPropertiesProvider));
      this.contextUtilsProvider = DoubleCheck.provider(ContextUtils_Factory.create(setApplicationContextProvider, localeHelperProvider));
      // Analytics tracker wrapper over the supplied IReporterInternal, experiments and context
      // utilities; the backend parser, analytics backend reporter and account event reporter are
      // all built on it.
      this.provideAnalyticsTrackerWrapperProvider = DoubleCheck.provider(PassportModule_ProvideAnalyticsTrackerWrapperFactory.create(passportModuleParam, setIReporterInternalProvider, provideExperimentsHolderProvider, contextUtilsProvider));
      // Wraps the same IReporterInternal instance; the module turns it into the reporter binding
      // that EventReporter uses.
      this.metricaReporterProvider = DoubleCheck.provider(MetricaReporter_Factory.create(setIReporterInternalProvider));
      this.provideReporterProvider = DoubleCheck.provider(PassportModule_ProvideReporterFactory.create(passportModuleParam, metricaReporterProvider));
      this.commonParamsProvider = DoubleCheck.provider(CommonParams_Factory.create(provideExperimentsHolderProvider, contextUtilsProvider));
      // ReportingFeature reads flags; it is handed to the event, token-action, backend and push
      // reporters.
      this.reportingFeatureProvider = DoubleCheck.provider(ReportingFeature_Factory.create(flagRepositoryProvider));
      this.eventReporterProvider = DoubleCheck.provider(EventReporter_Factory.create(provideReporterProvider, commonParamsProvider, reportingFeatureProvider));
      // Token-action reporter shared by the backend parser and the SSO accounts sync helper.
      this.tokenActionReporterProvider = DoubleCheck.provider(TokenActionReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Parser for backend responses; every backend client receives this one instance.
      this.provideBackendParserProvider = DoubleCheck.provider(NetworkModule_ProvideBackendParserFactory.create(networkModuleParam, provideAnalyticsTrackerWrapperProvider, provideClockProvider, tokenActionReporterProvider));
      this.provideBackendReporterProvider = DoubleCheck.provider(NetworkModule_ProvideBackendReporterFactory.create(networkModuleParam, provideAnalyticsTrackerWrapperProvider));
      // Dispatchers first, because the scopes implementation and both coroutine bindings below are
      // built from this provider.
      this.coroutineDispatchersImplProvider = DoubleCheck.provider(CoroutineDispatchersImpl_Factory.create());
      this.coroutineScopesImplProvider = DoubleCheck.provider(CoroutineScopesImpl_Factory.create(coroutineDispatchersImplProvider));
      this.provideCoroutineScopesProvider = DoubleCheck.provider(CoroutinesModule_ProvideCoroutineScopesFactory.create(coroutineScopesImplProvider));
      this.provideCoroutineDispatchersProvider = DoubleCheck.provider(CoroutinesModule_ProvideCoroutineDispatchersFactory.create(coroutineDispatchersImplProvider));
      // Analytical identifiers need context plus coroutine scopes and dispatchers, so they follow
      // the coroutine bindings.
      this.provideAnalyticalIdentifiersProvider = DoubleCheck.provider(PassportModule_ProvideAnalyticalIdentifiersFactory.create(passportModuleParam, setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider));
      this.provideAnalyticsHelperProvider = DoubleCheck.provider(PassportModule_ProvideAnalyticsHelperFactory.create(passportModuleParam, setApplicationContextProvider, provideAnalyticalIdentifiersProvider, setPropertiesProvider));
      this.applicationDetailsProviderImplProvider = DoubleCheck.provider(ApplicationDetailsProviderImpl_Factory.create(setApplicationContextProvider, setPropertiesProvider));
      this.bindApplicationDetailsProvider = DoubleCheck.provider(CommonBindingsModule_BindApplicationDetailsFactory.create(commonBindingsModuleParam, applicationDetailsProviderImplProvider));
      // MasterCredentials come from properties; every backend and frontend client takes them.
      this.masterCredentialsProvider = DoubleCheck.provider(MasterCredentials_Factory.create(setPropertiesProvider));
      // Production backend client; the five backend factories take the same inputs, except that
      // the two team variants also receive properties.
      this.provideProductionBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideProductionBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      // Team variant; unlike the production, testing and Rc clients, it also takes
      // setPropertiesProvider.
      this.provideTeamProductionBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamProductionBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider, setPropertiesProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      this.provideTestingBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTestingBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      this.provideTeamTestingBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamTestingBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider, setPropertiesProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      // Rc client, built from the same inputs as production and testing.
      this.provideRcBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideRcBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      // Integer keys select the client: 1 production, 2 team production, 3 testing, 4 team
      // testing, 5 Rc. For example, looking up key 3 in a map from get() yields the testing
      // backend client.
      this.mapOfIntegerAndBackendClientProvider = MapFactory.<Integer, BackendClient>builder(5)
          .put(1, provideProductionBackendClientProvider)
          .put(2, provideTeamProductionBackendClientProvider)
          .put(3, provideTestingBackendClientProvider)
          .put(4, provideTeamTestingBackendClientProvider)
          .put(5, provideRcBackendClientProvider)
          .build();
      // UI language provider from context and locale helper, exposed through the binding on the
      // next line.
      this.uiLanguageProviderImplProvider = DoubleCheck.provider(UiLanguageProviderImpl_Factory.create(setApplicationContextProvider, localeHelperProvider));
      this.bindUiLanguageProvider = DoubleCheck.provider(CommonBindingsModule_BindUiLanguageFactory.create(commonBindingsModuleParam, uiLanguageProviderImplProvider));
      // TldResolver has no inputs; the five frontend clients share it.
      this.tldResolverProvider = DoubleCheck.provider(TldResolver_Factory.create());
      // Frontend clients take UI language and TLD resolution instead of the OkHttp client, parser
      // and reporter the backend clients need.
      this.provideProductionFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideProductionFrontendClientFactory.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      this.provideTestingFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTestingFrontendClientFactory.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      this.provideTeamFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamFrontendClientFactory.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      this.provideTeamTestingFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamTestingFrontendClientFactory.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      this.provideRcFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideRcFrontendClientFactory.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider));
      // Keys pair with the same environments as the backend map (2 team, 3 testing); the put order
      // differs, which does not change key lookups.
      this.mapOfIntegerAndFrontendClientProvider = MapFactory.<Integer, FrontendClient>builder(5)
          .put(1, provideProductionFrontendClientProvider)
          .put(3, provideTestingFrontendClientProvider)
          .put(2, provideTeamFrontendClientProvider)
          .put(4, provideTeamTestingFrontendClientProvider)
          .put(5, provideRcFrontendClientProvider)
          .build();
      // The chooser receives both maps, so it must follow both MapFactory assignments.
      this.provideBackendClientChooserProvider = DoubleCheck.provider(NetworkModule_ProvideBackendClientChooserFactory.create(networkModuleParam, mapOfIntegerAndBackendClientProvider, mapOfIntegerAndFrontendClientProvider));
      // A single PreferenceStorage is shared by the encrypter, account helpers, backuper, push
      // subscriber, bootstrap helper and current-account manager.
      this.preferenceStorageProvider = DoubleCheck.provider(PreferenceStorage_Factory.create(setApplicationContextProvider));
      // Master token encrypter from context and preferences; the Android account manager helper is
      // its consumer.
      this.masterTokenEncrypterProvider = DoubleCheck.provider(MasterTokenEncrypter_Factory.create(setApplicationContextProvider, preferenceStorageProvider));
      // Account-side EventReporter built from the tracker wrapper; it is distinct from
      // eventReporterProvider above, which is built from the reporter and common params.
      this.provideEventReporterProvider = DoubleCheck.provider(PassportModule_ProvideEventReporterFactory.create(passportModuleParam, provideAnalyticsTrackerWrapperProvider));
      // DataStore, then its implementation manager, then the module binding; the tombstone manager
      // reads through that chain.
      this.provideDataStoreProvider = DoubleCheck.provider(DataStoreModule_ProvideDataStoreFactory.create(setApplicationContextProvider));
      this.dataStoreManagerImplProvider = DoubleCheck.provider(DataStoreManagerImpl_Factory.create(provideDataStoreProvider));
      this.provideDataStoreManagerProvider = DoubleCheck.provider(DataStoreModule_ProvideDataStoreManagerFactory.create(dataStoreManagerImplProvider));
      // Tombstone manager from the data store manager and application details, exposed through the
      // network module binding on the next line.
      this.masterTokenTombstoneManagerImplProvider = DoubleCheck.provider(MasterTokenTombstoneManagerImpl_Factory.create(provideDataStoreManagerProvider, bindApplicationDetailsProvider));
      this.provideMasterTokenTombstoneManagerProvider = DoubleCheck.provider(NetworkModule_ProvideMasterTokenTombstoneManagerFactory.create(networkModuleParam, masterTokenTombstoneManagerImplProvider));
      // DAO from the shared database helper; the Android account manager helper receives it.
      this.provideExtraUidsForPushSubscriptionDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideExtraUidsForPushSubscriptionDaoFactory.create(databaseModuleParam, provideDatabaseHelperProvider));
      // Seven inputs, so it is assigned only after the encrypter, event reporter, preferences,
      // clock, tombstone manager and DAO.
      this.provideAndroidAccountManagerHelperProvider = DoubleCheck.provider(PassportModule_ProvideAndroidAccountManagerHelperFactory.create(passportModuleParam, setApplicationContextProvider, masterTokenEncrypterProvider, provideEventReporterProvider, preferenceStorageProvider, provideClockProvider, provideMasterTokenTombstoneManagerProvider, provideExtraUidsForPushSubscriptionDaoProvider));
      // Revoker uses the database helper, the backend client chooser and the account event
      // reporter; the authenticator below depends on it.
      this.masterTokenRevokerProvider = DoubleCheck.provider(MasterTokenRevoker_Factory.create(provideDatabaseHelperProvider, provideBackendClientChooserProvider, provideEventReporterProvider));
      this.authenticatorProvider = DoubleCheck.provider(Authenticator_Factory.create(setApplicationContextProvider, masterTokenRevokerProvider, provideDatabaseHelperProvider));
      this.announcingHelperProvider = DoubleCheck.provider(AnnouncingHelper_Factory.create(setApplicationContextProvider, provideClockProvider, provideEventReporterProvider));
      // Sync helper from context and clock; the backuper takes it.
      this.provideSyncHelperProvider = DoubleCheck.provider(PassportModule_ProvideSyncHelperFactory.create(passportModuleParam, setApplicationContextProvider, provideClockProvider));
      // Placeholder created before the backuper so the backuper's factory can hold it now; no
      // get() on it may happen before a delegate is set.
      this.accountsChangesAnnouncerProvider = new DelegateFactory<>();
      // Backuper combines the account manager helper, database, sync helper, announcer
      // placeholder, preferences and event reporter.
      this.accountsBackuperProvider = DoubleCheck.provider(AccountsBackuper_Factory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, provideSyncHelperProvider, accountsChangesAnnouncerProvider, preferenceStorageProvider, provideEventReporterProvider));
      this.providePermissionManagerProvider = DoubleCheck.provider(PassportModule_ProvidePermissionManagerFactory.create(passportModuleParam, setApplicationContextProvider));
      // Base OkHttp use case on the shared client; the retrying use case on the next line wraps
      // it.
      this.provideBaseOkHttpUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideBaseOkHttpUseCaseFactory.create(networkModuleParam, provideCoroutineDispatchersProvider, provideOkHttpClientProvider));
      // Retrying use case wraps the base one and is what both push requests use.
      this.provideRetryingOkHttpUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetryingOkHttpUseCaseFactory.create(networkModuleParam, provideCoroutineDispatchersProvider, provideBaseOkHttpUseCaseProvider));
      this.backendReporterProvider = DoubleCheck.provider(BackendReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // RequestCreator builds requests against the memoized base URL dispatcher.
      this.requestCreatorProvider = DoubleCheck.provider(RequestCreator_Factory.create(provideBaseUrlDispatcherProvider));
      // Common query parameters from analytical identifiers, application details and the clock,
      // shared by both push request factories.
      this.commonBackendQueryProvider = DoubleCheck.provider(CommonBackendQuery_Factory.create(provideAnalyticalIdentifiersProvider, bindApplicationDetailsProvider, provideClockProvider));
      // Request factory left unscoped; the memoized PushSubscribeRequest obtains it when it is
      // first created.
      this.requestFactoryProvider = PushSubscribeRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.pushSubscribeRequestProvider = DoubleCheck.provider(PushSubscribeRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider));
      // Same pattern for unsubscribing, sharing the request creator and common query with the
      // subscribe side.
      this.requestFactoryProvider2 = PushUnsubscribeRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.pushUnsubscribeRequestProvider = DoubleCheck.provider(PushUnsubscribeRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider2));
      this.provideGcmSubscriptionsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideGcmSubscriptionsDaoFactory.create(databaseModuleParam, provideDatabaseHelperProvider));
      // Second placeholder, created here so the push subscriber, repairer, saver and remover can
      // all be built against it.
      this.provideAccountsUpdaterProvider = new DelegateFactory<>();
      // Push subscription timing depends on the clock and flags.
      this.pushSubscriptionTimeDispatcherProvider = DoubleCheck.provider(PushSubscriptionTimeDispatcher_Factory.create(provideClockProvider, flagRepositoryProvider));
      this.hashEncoderProvider = DoubleCheck.provider(HashEncoder_Factory.create());
      this.pushReporterProvider = DoubleCheck.provider(PushReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Push subscriber combines both push requests, the subscription DAO, the updater
      // placeholder, timing, hashing, preferences and push reporting.
      this.pushSubscriberProvider = DoubleCheck.provider(PushSubscriber_Factory.create(pushSubscribeRequestProvider, pushUnsubscribeRequestProvider, provideGcmSubscriptionsDaoProvider, provideAccountsUpdaterProvider, pushSubscriptionTimeDispatcherProvider, hashEncoderProvider, preferenceStorageProvider, pushReporterProvider));
      // Repairer takes the updater placeholder, the chooser, the legacy database helper and the
      // account event reporter.
      this.corruptedAccountRepairerProvider = DoubleCheck.provider(CorruptedAccountRepairer_Factory.create(provideAccountsUpdaterProvider, provideBackendClientChooserProvider, provideLegacyDatabaseHelperProvider, provideEventReporterProvider));
      // The immediate retriever needs the backuper and the repairer, so it follows both.
      this.immediateAccountsRetrieverProvider = DoubleCheck.provider(ImmediateAccountsRetriever_Factory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, accountsBackuperProvider, corruptedAccountRepairerProvider, provideEventReporterProvider, provideClockProvider));
      this.ssoApplicationsResolverProvider = DoubleCheck.provider(SsoApplicationsResolver_Factory.create(setApplicationContextProvider, provideEventReporterProvider));
      // SSO disabler decides from properties and flags; the sync helper, announcer and bootstrap
      // helper all share it.
      this.ssoDisablerProvider = DoubleCheck.provider(SsoDisabler_Factory.create(setPropertiesProvider, flagRepositoryProvider));
      // Content provider client uses the applications resolver, so it follows that binding.
      this.ssoContentProviderClientProvider = DoubleCheck.provider(SsoContentProviderClient_Factory.create(setApplicationContextProvider, provideEventReporterProvider, ssoApplicationsResolverProvider));
      this.accountsSaverProvider = DoubleCheck.provider(AccountsSaver_Factory.create(provideAccountsUpdaterProvider, immediateAccountsRetrieverProvider, provideEventReporterProvider));
      this.accountsRemoverProvider = DoubleCheck.provider(AccountsRemover_Factory.create(setApplicationContextProvider, immediateAccountsRetrieverProvider, provideAccountsUpdaterProvider, provideEventReporterProvider));
      this.accountLastActionHelperProvider = DoubleCheck.provider(AccountLastActionHelper_Factory.create(provideDatabaseHelperProvider, provideClockProvider));
      // Sync helper gathers saver, remover, retriever, last-action helper, content client,
      // disabler and both reporters; the announcer and SSO bootstrap helper depend on it.
      this.ssoAccountsSyncHelperProvider = DoubleCheck.provider(SsoAccountsSyncHelper_Factory.create(accountsSaverProvider, accountsRemoverProvider, immediateAccountsRetrieverProvider, accountLastActionHelperProvider, ssoContentProviderClientProvider, ssoDisablerProvider, provideEventReporterProvider, tokenActionReporterProvider));
      this.ssoAnnouncerProvider = DoubleCheck.provider(SsoAnnouncer_Factory.create(setApplicationContextProvider, ssoApplicationsResolverProvider, ssoDisablerProvider, provideEventReporterProvider, ssoContentProviderClientProvider, ssoAccountsSyncHelperProvider));
      this.ssoBootstrapHelperProvider = DoubleCheck.provider(SsoBootstrapHelper_Factory.create(ssoApplicationsResolverProvider, ssoAnnouncerProvider, ssoAccountsSyncHelperProvider));
      // BootstrapHelper takes context, preferences, the SSO bootstrap helper and the disabler, and
      // feeds the public AccountsRetriever binding below.
      this.bootstrapHelperProvider = DoubleCheck.provider(BootstrapHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider, ssoBootstrapHelperProvider, ssoDisablerProvider));
      // Public AccountsRetriever binding from the immediate retriever and bootstrap helper.
      this.provideAccountsRetrieverProvider = DoubleCheck.provider(PassportModule_ProvideAccountsRetrieverFactory.create(passportModuleParam, immediateAccountsRetrieverProvider, bootstrapHelperProvider));
      this.pushAvailabilityDetectorProvider = DoubleCheck.provider(PushAvailabilityDetector_Factory.create(setApplicationContextProvider));
      // Current-account manager reads preferences and the public accounts retriever, so it comes
      // last in this chain.
      this.currentAccountManagerProvider = DoubleCheck.provider(CurrentAccountManager_Factory.create(preferenceStorageProvider, provideAccountsRetrieverProvider));
    }
  }
}
