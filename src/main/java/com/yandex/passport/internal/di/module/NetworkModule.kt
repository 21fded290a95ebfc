/*
 * Builds the objects this component graph uses for network access. One OkHttpClient, made from the
 * host properties' builder with fixed 30-second timeouts, is handed to every backend API client,
 * the bitmap requester and the base coroutine use case. Each of the five environments gets a
 * backend client and a frontend URL builder, both using credentials resolved for that same
 * environment. buildClientRegistry then gathers those clients, passed in as maps keyed by
 * environment id, into one EnvironmentClientMap. Social-auth and smart-lock helpers are picked at
 * creation time by an AppInfo availability check, falling back to stub classes.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.TimeSource
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.util.AppInfo
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.ThrowableAnalyticsHandler
import com.yandex.passport.internal.analytics.ThrowableHandler
import com.yandex.passport.internal.common.LanguageDomainResolver
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.network.ApiResponseParser
import com.yandex.passport.internal.network.UrlProvider
import com.yandex.passport.internal.network.UrlProviderImpl
import com.yandex.passport.internal.network.backend.MasterTokenBackend
import com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl
import com.yandex.passport.internal.network.client.AuthUrlBuilder
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.client.PassportApiClient
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.network.requester.BitmapRequester
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.social.SmartLockStub
import com.yandex.passport.internal.social.SocialAuthController
import com.yandex.passport.internal.social.SocialAuthenticatorImpl
import com.yandex.passport.internal.sloth.smartlock.GoogleApiClientSmartLockInterface
import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider
import com.yandex.passport.internal.sloth.smartlock.StubSmartLockProvider
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The class is open, and so are bindBaseUrlDispatcher and bindBackendApi, so a subclass can swap
 * the UrlProvider or MasterTokenBackend implementation while every other factory below stays
 * unchanged.
 */
open class NetworkModule {

    // Collects the backend and frontend clients, keyed by environment id, into one map
    fun buildClientRegistry(
        backendClients: Map<@JvmSuppressWildcards Int, @JvmSuppressWildcards PassportApiClient>,
        frontendClientMap: Map<@JvmSuppressWildcards Int, @JvmSuppressWildcards AuthUrlBuilder>
    ): EnvironmentClientMap {
        // Backend and frontend clients go into this single builder, so one environment can hold
        // both a PassportApiClient and an AuthUrlBuilder side by side.
        val builder = EnvironmentClientMap.Builder()
        // Map keys are integer environment ids, turned back into Environment values by
        // Environment.fromId. A client is therefore filed under whatever environment its key
        // names, whichever factory built it. Because the input is a Map, each id reaches the
        // builder at most once per client kind.
        backendClients.forEach { (key, value) ->
            builder.putBackendClient(Environment.fromId(key), value)
        }
        frontendClientMap.forEach { (key, value) ->
            builder.putFrontendClient(Environment.fromId(key), value)
        }
        // Only the ids present in the two maps end up in the result. An environment missing from
        // both maps has no entry at all.
        return builder.build()
    }

    /**
     * Starts from the builder that PassportProperties supplies, so the host's other OkHttp
     * settings carry over. Connect, read and write timeouts are then each set to 30 seconds,
     * replacing any values that builder held. The built client is the one injected into the
     * backend clients, BitmapRequester and BaseOkHttpUseCase.
     */
    fun provideOkHttpClient(properties: PassportProperties): OkHttpClient {
        return properties.okHttpClientBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Builds the production PassportApiClient: a BackendRequester tied to the environment and URL
     * provider, the credentials for the environment, and the shared parser, error handler,
     * analytics, locale and app-details helpers.
     */
    fun provideProductionBackendClient(
        @Suppress("DEPRECATION") okHttpClient: OkHttpClient,
        baseUrlDispatcher: UrlProvider,
        backendParser: ApiResponseParser,
        backendReporter: ThrowableHandler,
        analyticsHelper: AnalyticsHelper,
        contextUtils: LocaleProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): PassportApiClient {
        // This one value drives both the requester and credentialsResolver.resolve, so requests
        // and credentials always target the same environment. Changing it in only one place would
        // pair a base URL with another environment's credentials.
        val environment = Environment.PRODUCTION

        val requester = BackendRequester(environment, baseUrlDispatcher)

        // Credentials are resolved once, here, when the client is built, not on each request.
        return PassportApiClient(
            okHttpClient,
            requester,
            masterCredentialsProvider.resolve(environment),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Frontend counterpart for production. AuthUrlBuilder gets the same resolved credentials and
     * URL provider as the backend client, plus language and top-level-domain helpers for building
     * UI URLs.
     */
    fun provideProductionFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageDomainResolver,
        baseUrlDispatcher: UrlProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): AuthUrlBuilder {
        val environment = Environment.PRODUCTION

        return AuthUrlBuilder(
            masterCredentialsProvider.resolve(environment),
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }

    /**
     * Same construction as the production backend client, with only the environment constant set
     * to RC.
     */
    fun provideRcBackendClient(
        @Suppress("DEPRECATION") okHttpClient: OkHttpClient,
        baseUrlDispatcher: UrlProvider,
        backendParser: ApiResponseParser,
        backendReporter: ThrowableHandler,
        analyticsHelper: AnalyticsHelper,
        contextUtils: LocaleProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): PassportApiClient {
        val environment = Environment.RC

        val requester = BackendRequester(environment, baseUrlDispatcher)

        return PassportApiClient(
            okHttpClient,
            requester,
            masterCredentialsProvider.resolve(environment),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * RC frontend builder. It mirrors the production one apart from the environment passed both to
     * resolve and to the constructor.
     */
    fun provideRcFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageDomainResolver,
        baseUrlDispatcher: UrlProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): AuthUrlBuilder {
        val environment = Environment.RC

        return AuthUrlBuilder(
            masterCredentialsProvider.resolve(environment),
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }

    /**
     * Testing-environment backend client. Its body matches the other backend factories except for
     * the Environment constant.
     */
    fun provideTestingBackendClient(
        @Suppress("DEPRECATION") okHttpClient: OkHttpClient,
        baseUrlDispatcher: UrlProvider,
        backendParser: ApiResponseParser,
        backendReporter: ThrowableHandler,
        analyticsHelper: AnalyticsHelper,
        contextUtils: LocaleProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): PassportApiClient {
        val environment = Environment.TESTING

        val requester = BackendRequester(environment, baseUrlDispatcher)

        return PassportApiClient(
            okHttpClient,
            requester,
            masterCredentialsProvider.resolve(environment),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Testing-environment frontend builder, built exactly like the other frontend factories.
     */
    fun provideTestingFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageDomainResolver,
        baseUrlDispatcher: UrlProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): AuthUrlBuilder {
        val environment = Environment.TESTING

        return AuthUrlBuilder(
            masterCredentialsProvider.resolve(environment),
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }

    /**
     * Team production backend client. Unlike the non-team factories, it also takes
     * PassportProperties, while its construction steps match the rest.
     */
    fun provideTeamProductionBackendClient(
        @Suppress("DEPRECATION") okHttpClient: OkHttpClient,
        baseUrlDispatcher: UrlProvider,
        backendParser: ApiResponseParser,
        backendReporter: ThrowableHandler,
        analyticsHelper: AnalyticsHelper,
        contextUtils: LocaleProvider,
        properties: PassportProperties,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): PassportApiClient {
        val environment = Environment.TEAM_PRODUCTION

        val requester = BackendRequester(environment, baseUrlDispatcher)

        return PassportApiClient(
            okHttpClient,
            requester,
            masterCredentialsProvider.resolve(environment),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Team production frontend builder. The environment value is passed both to credential
     * resolution and to AuthUrlBuilder.
     */
    fun provideTeamProductionFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageDomainResolver,
        baseUrlDispatcher: UrlProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): AuthUrlBuilder {
        val environment = Environment.TEAM_PRODUCTION

        return AuthUrlBuilder(
            masterCredentialsProvider.resolve(environment),
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }

    /**
     * Team testing backend client, assembled the same way as the other backend factories.
     */
    fun provideTeamTestingBackendClient(
        @Suppress("DEPRECATION") okHttpClient: OkHttpClient,
        baseUrlDispatcher: UrlProvider,
        backendParser: ApiResponseParser,
        backendReporter: ThrowableHandler,
        analyticsHelper: AnalyticsHelper,
        contextUtils: LocaleProvider,
        properties: PassportProperties,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): PassportApiClient {
        val environment = Environment.TEAM_TESTING

        val requester = BackendRequester(environment, baseUrlDispatcher)

        return PassportApiClient(
            okHttpClient,
            requester,
            masterCredentialsProvider.resolve(environment),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Team testing frontend builder, the last of the five per-environment frontend factories.
     */
    fun provideTeamTestingFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageDomainResolver,
        baseUrlDispatcher: UrlProvider,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: CredentialsResolver,
    ): AuthUrlBuilder {
        val environment = Environment.TEAM_TESTING

        return AuthUrlBuilder(
            masterCredentialsProvider.resolve(environment),
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }

    /**
     * The single parser shared by every backend client above, built from the analytics tracker, a
     * time source and the place reporter.
     */
    fun provideBackendParser(
        appAnalyticsTracker: AnalyticsTrackerWrapper,
        clock: TimeSource,
        tokenActionReporter: PlaceReporter,
    ): ApiResponseParser {
        return ApiResponseParser(appAnalyticsTracker, clock, tokenActionReporter)
    }

    /**
     * Error handler shared by all backend clients. It is built around the same
     * AnalyticsTrackerWrapper type that the parser receives.
     */
    fun provideBackendReporter(appAnalyticsTracker: AnalyticsTrackerWrapper): ThrowableHandler =
        ThrowableAnalyticsHandler(appAnalyticsTracker)

    /**
     * Pairs the shared OkHttpClient, with its 30-second timeouts, with the coroutine dispatchers.
     * The result is the base layer that provideNetworkUseCase wraps.
     */
    fun provideBaseOkHttpUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        okHttpClient: OkHttpClient,
    ): BaseOkHttpUseCase =
        BaseOkHttpUseCase(
            coroutineDispatchers,
            okHttpClient,
        )

    /**
     * Default binding that exposes UrlProviderImpl as UrlProvider. Every backend and frontend
     * factory receives whatever this returns, so an override changes URL resolution for all
     * environments.
     */
    open fun bindBaseUrlDispatcher(impl: UrlProviderImpl): UrlProvider = impl

    /**
     * The bitmap requester uses the same OkHttpClient, so image loads follow the same timeouts and
     * host settings as API calls.
     */
    @Suppress("DEPRECATION")
    fun provideRequester(
        okHttpClient: OkHttpClient,
    ): BitmapRequester = BitmapRequester(okHttpClient)

    /**
     * Default binding of MasterTokenBackend to MasterTokenTombstoneManagerImpl. It can be
     * overridden like bindBaseUrlDispatcher.
     */
    open fun bindBackendApi(impl: MasterTokenTombstoneManagerImpl): MasterTokenBackend = impl

    /**
     * Builds on the BaseOkHttpUseCase above instead of taking the client directly, so both use
     * cases reach the network through one base layer.
     */
    fun provideNetworkUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        baseOkHttpUseCase: BaseOkHttpUseCase,
    ): OkHttpRequestUseCase = OkHttpRequestUseCase(coroutineDispatchers, baseOkHttpUseCase)

    /**
     * When AppInfo.isAvailable returns true for the application context, the real authenticator is
     * built with the event reporter. Otherwise SmartLockStub is returned, built without the
     * reporter. The check runs each time this factory is called.
     */
    fun provideSocialAuthenticator(
        eventReporter: AnalyticsReporter,
        applicationContext: Context,
    ): SocialAuthController =
        if (AppInfo.isAvailable(applicationContext)) SocialAuthenticatorImpl(eventReporter) else SmartLockStub()

    /**
     * Uses the same availability check as provideSocialAuthenticator but evaluates it on its own.
     * It picks GoogleApiClientSmartLockInterface with the reporter, or StubSmartLockProvider.
     */
    fun provideSmartLockHelper(
        eventReporter: AnalyticsReporter,
        applicationContext: Context,
    ): SmartLockProvider =
        if (AppInfo.isAvailable(applicationContext)) GoogleApiClientSmartLockInterface(eventReporter) else StubSmartLockProvider()

    private companion object
}
