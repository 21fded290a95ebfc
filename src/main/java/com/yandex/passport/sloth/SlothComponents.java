/*
 * Dagger component that turns SlothDependencies, SlothParams and a SlothPerformConfiguration into
 * a SlothSession. The builder collects and null-checks the three inputs, and build() creates a
 * Component whose initialize() links every provider to the providers it depends on. Most providers
 * are wrapped in DoubleCheck, so those objects are built once per component on first demand and
 * then shared. The rest either come from SlothDependencies through their factories or are rebuilt
 * on every get(). getSession() is the only way out, and resolving the session triggers the
 * providers it needs.
 */
package com.yandex.passport.sloth;

import android.content.Context;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.sloth.command.CommandDispatcher;
import com.yandex.passport.sloth.command.CommandDispatcherFactory;
import com.yandex.passport.sloth.command.CommandInterpreter;
import com.yandex.passport.sloth.command.CommandInterpreterFactory;
import com.yandex.passport.sloth.command.JsCommandParser;
import com.yandex.passport.sloth.command.JsCommandParserFactory;
import com.yandex.passport.sloth.command.performers.ChooseAccountCommandPerformer;
import com.yandex.passport.sloth.command.performers.ChooseAccountCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.CloseCommandPerformer;
import com.yandex.passport.sloth.command.performers.CloseCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.ConditionsMetCommandPerformer;
import com.yandex.passport.sloth.command.performers.ConditionsMetCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.CookiePerformer;
import com.yandex.passport.sloth.command.performers.CookiePerformerFactory;
import com.yandex.passport.sloth.command.performers.DeletedAccountAuthCommandPerformer;
import com.yandex.passport.sloth.command.performers.DeletedAccountAuthCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.FinishWithUrlCommandPerformer;
import com.yandex.passport.sloth.command.performers.FinishWithUrlCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.NoOpCommandPerformer;
import com.yandex.passport.sloth.command.performers.NoOpCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.ReadyCommandPerformer;
import com.yandex.passport.sloth.command.performers.ReadyCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintCommandPerformer;
import com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.ShowDebugInfoCommandPerformer;
import com.yandex.passport.sloth.command.performers.ShowDebugInfoCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.SocialAuthCommandPerformer;
import com.yandex.passport.sloth.command.performers.SocialAuthCommandPerformerFactory;
import com.yandex.passport.sloth.command.performers.StorePhoneNumberCommandPerformer;
import com.yandex.passport.sloth.command.performers.StorePhoneNumberCommandPerformerFactory;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.AuthDelegate;
import com.yandex.passport.sloth.dependencies.AuthDelegateFactory;
import com.yandex.passport.sloth.dependencies.BaseUrlProvider;
import com.yandex.passport.sloth.dependencies.BaseUrlProviderFactory;
import com.yandex.passport.sloth.dependencies.ContextFactory;
import com.yandex.passport.sloth.dependencies.CoroutineDispatchersFactory;
import com.yandex.passport.sloth.dependencies.EulaUrlChecker;
import com.yandex.passport.sloth.dependencies.EulaUrlCheckerFactory;
import com.yandex.passport.sloth.dependencies.ReportDelegate;
import com.yandex.passport.sloth.dependencies.ReportDelegateFactory;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.SlothFlags;
import com.yandex.passport.sloth.dependencies.SlothFlagsFactory;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;
import com.yandex.passport.sloth.dependencies.UiLangFactory;
import com.yandex.passport.sloth.dependencies.UrlProvider;
import com.yandex.passport.sloth.dependencies.UrlProviderFactory;
import com.yandex.passport.sloth.dependencies.WebParamsProvider;
import com.yandex.passport.sloth.dependencies.WebParamsProviderFactory;
import com.yandex.passport.sloth.ui.UiEventHandler;
import com.yandex.passport.sloth.ui.ViewModelFactory;
import com.yandex.passport.sloth.url.InitialUrlProvider;
import com.yandex.passport.sloth.url.InitialUrlProviderFactory;
import com.yandex.passport.sloth.url.NavigationUrlChecker;
import com.yandex.passport.sloth.url.NavigationUrlCheckerFactory;
import com.yandex.passport.sloth.url.RedirectChecker;
import com.yandex.passport.sloth.url.UrlProcessor;
import com.yandex.passport.sloth.url.UrlProcessorFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SlothComponents {
    /**
     * Each call returns a fresh builder, so separate builds yield independent components, each
     * with its own cached objects.
     */
    public static SlothComponent.Builder builder() {
        return new ComponentBuilder();
    }

    private static final class Component implements SlothComponent {
        /**
         * Every provider field is assigned exactly once inside initialize(); none is final, and
         * each stays null until its assignment runs.
         */
        private Provider<BaseUrlProvider> baseUrlProvider;
        private Provider<EulaUrlChecker> eulaUrlCheckerProvider;
        private Provider<NavigationUrlChecker> navigationUrlCheckerProvider;
        private Provider<AuthDelegate> authDelegateProvider;
        private Provider<CookieHelper> slothEnvironmentProvider;
        private Provider<Context> applicationContextProvider;
        private Provider<CoroutineDispatchers> coroutineDispatchersProvider;
        private Provider<SlothCoroutineScope> slothCoroutineScopeProvider;
        private Provider<SlothFinishProcessor> slothFinishProcessorProvider;
        private Provider<SlothErrorProcessor> slothErrorProcessorProvider;
        private Provider<UrlProcessor> urlProcessorProvider;
        private Provider<UrlProvider> urlProvider;
        private Provider<UiLanguageProvider> uiLanguageProvider;
        private Provider<WebParamsProvider> webParamsProvider;
        private Provider<InitialUrlProvider> initialUrlProvider;
        private Provider<UiEventHandler> uiEventHandlerProvider;
        private Provider<SlothSession> slothSessionProvider;
        private Provider<SlothParams> slothParamsProvider;
        private Provider<JsCommandParser> jsCommandParserProvider;
        private Provider<SlothPerformConfiguration> slothPerformConfigurationProvider;
        private Provider<NoOpCommandPerformer> noOpCommandPerformerProvider;
        private Provider<ReportDelegate> reportDelegateProvider;
        private Provider<EventReporter> eventReporterProvider;
        private Provider<SlothEventSender> slothEventSenderProvider;
        private Provider<CloseCommandPerformer> closeCommandPerformerProvider;
        private Provider<SlothFlags> slothFlagsProvider;
        private Provider<RegTypeResolver> regTypeResolverProvider;
        private Provider<ReadyCommandPerformer> readyCommandPerformerProvider;
        private Provider<ConditionsMetCommandPerformer> conditionsMetCommandPerformerProvider;
        private Provider<ShowDebugInfoCommandPerformer> showDebugInfoCommandPerformerProvider;
        private Provider<SocialAuthCommandPerformer> socialAuthCommandPerformerProvider;
        private Provider<ChooseAccountCommandPerformer> chooseAccountCommandPerformerProvider;
        private Provider<CookiePerformer> cookiePerformerProvider;
        private Provider<RequestPhoneNumberHintCommandPerformer> requestPhoneNumberHintCommandPerformerProvider;
        private Provider<StorePhoneNumberCommandPerformer> storePhoneNumberCommandPerformerProvider;
        private Provider<FinishWithUrlCommandPerformer> finishWithUrlCommandPerformerProvider;
        private Provider<DeletedAccountAuthCommandPerformer> deletedAccountAuthCommandPerformerProvider;
        private Provider<CommandDispatcher> commandDispatcherProvider;
        private Provider<CommandInterpreter> commandInterpreterProvider;
        private final Component component = this;

        /**
         * The order of the assignments matters, because each create() call receives the fields'
         * current values. A provider must therefore be assigned before any line that passes it
         * along. For example, eventReporterProvider is set before slothEventSenderProvider is
         * created from it; swapping those two lines would hand WebDataFactory a null provider.
         */
        private void initialize(final SlothDependencies dependencies, final SlothParams slothParamsParam, final SlothPerformConfiguration slothPerformConfigurationParam) {
            // InstanceFactory returns the exact object given to the builder, so every consumer
            // sees the same params.
            this.slothParamsProvider = InstanceFactory.create(slothParamsParam);
            // DoubleCheck builds the wrapped factory's object on the first get() and returns that
            // same instance afterwards, making it one per component.
            this.jsCommandParserProvider = DoubleCheck.provider(JsCommandParserFactory.create());
            this.slothPerformConfigurationProvider = InstanceFactory.create(slothPerformConfigurationParam);
            this.noOpCommandPerformerProvider = DoubleCheck.provider(NoOpCommandPerformerFactory.create());
            // Not cached, but its only consumer is the cached EventReporter on the next line, so
            // the delegate is fetched once per component.
            this.reportDelegateProvider = ReportDelegateFactory.create(dependencies);
            // One EventReporter per component, shared by the event sender, several performers, the
            // interpreter, both processors, the URL processor, the UI event handler and the
            // session.
            this.eventReporterProvider = DoubleCheck.provider(SessionStoreFactory.create(reportDelegateProvider));
            // A single sender per component; most performers are built from it, as are both
            // processors, the initial URL provider and the session.
            this.slothEventSenderProvider = DoubleCheck.provider(WebDataFactory.create(eventReporterProvider));
            this.closeCommandPerformerProvider = DoubleCheck.provider(CloseCommandPerformerFactory.create(slothEventSenderProvider));
            this.slothFlagsProvider = SlothFlagsFactory.create(dependencies);
            // Not cached: every get() creates a new RegTypeResolver, so the ready performer and
            // the initial URL provider do not share an instance through this provider.
            this.regTypeResolverProvider = CommandRouterFactory.create(slothFlagsProvider);
            this.readyCommandPerformerProvider = DoubleCheck.provider(ReadyCommandPerformerFactory.create(slothParamsProvider, slothEventSenderProvider, eventReporterProvider, regTypeResolverProvider));
            this.conditionsMetCommandPerformerProvider = DoubleCheck.provider(ConditionsMetCommandPerformerFactory.create(eventReporterProvider));
            this.showDebugInfoCommandPerformerProvider = DoubleCheck.provider(ShowDebugInfoCommandPerformerFactory.create(slothEventSenderProvider));
            this.socialAuthCommandPerformerProvider = DoubleCheck.provider(SocialAuthCommandPerformerFactory.create(eventReporterProvider, slothEventSenderProvider));
            this.chooseAccountCommandPerformerProvider = DoubleCheck.provider(ChooseAccountCommandPerformerFactory.create(slothEventSenderProvider));
            this.cookiePerformerProvider = DoubleCheck.provider(CookiePerformerFactory.create(slothEventSenderProvider));
            // Assigned here, ahead of the phone-hint performer right below and the CookieHelper
            // further down, both of which take the context provider.
            this.applicationContextProvider = ContextFactory.create(dependencies);
            this.requestPhoneNumberHintCommandPerformerProvider = DoubleCheck.provider(RequestPhoneNumberHintCommandPerformerFactory.create(applicationContextProvider, slothEventSenderProvider));
            this.storePhoneNumberCommandPerformerProvider = DoubleCheck.provider(StorePhoneNumberCommandPerformerFactory.create(slothEventSenderProvider));
            this.finishWithUrlCommandPerformerProvider = DoubleCheck.provider(FinishWithUrlCommandPerformerFactory.create(slothEventSenderProvider));
            this.deletedAccountAuthCommandPerformerProvider = DoubleCheck.provider(DeletedAccountAuthCommandPerformerFactory.create(slothEventSenderProvider, slothParamsProvider));
            // Receives params, the perform configuration and every performer provider; since all
            // of those performer providers are cached, the dispatcher works with the component's
            // single performer instances.
            this.commandDispatcherProvider = DoubleCheck.provider(CommandDispatcherFactory.create(slothParamsProvider, slothPerformConfigurationProvider, noOpCommandPerformerProvider, closeCommandPerformerProvider, readyCommandPerformerProvider, conditionsMetCommandPerformerProvider, showDebugInfoCommandPerformerProvider, socialAuthCommandPerformerProvider, chooseAccountCommandPerformerProvider, cookiePerformerProvider, requestPhoneNumberHintCommandPerformerProvider, storePhoneNumberCommandPerformerProvider, finishWithUrlCommandPerformerProvider, deletedAccountAuthCommandPerformerProvider));
            // Combines the parser with the dispatcher and the reporter; the session later receives
            // it through commandInterpreterProvider.
            this.commandInterpreterProvider = DoubleCheck.provider(CommandInterpreterFactory.create(jsCommandParserProvider, commandDispatcherProvider, eventReporterProvider));
            this.baseUrlProvider = BaseUrlProviderFactory.create(dependencies);
            this.eulaUrlCheckerProvider = EulaUrlCheckerFactory.create(dependencies);
            // RedirectChecker.create() is called inline rather than stored in a field, so only the
            // navigation checker refers to it.
            this.navigationUrlCheckerProvider = NavigationUrlCheckerFactory.create(eulaUrlCheckerProvider, RedirectChecker.create());
            this.authDelegateProvider = AuthDelegateFactory.create(dependencies);
            // A cached CookieHelper shared by the finish processor and the initial URL provider;
            // it depends on the context provider assigned earlier.
            this.slothEnvironmentProvider = DoubleCheck.provider(SlothEnvironmentFactory.create(applicationContextProvider));
            this.coroutineDispatchersProvider = CoroutineDispatchersFactory.create(dependencies);
            // One coroutine scope per component, handed to the finish processor, the error
            // processor and the session; it reports through the shared EventReporter.
            this.slothCoroutineScopeProvider = DoubleCheck.provider(CoroutineFactory.create(coroutineDispatchersProvider, eventReporterProvider));
            this.slothFinishProcessorProvider = DoubleCheck.provider(CommandPerformerFactory.create(slothParamsProvider, authDelegateProvider, slothEnvironmentProvider, eventReporterProvider, slothEventSenderProvider, slothCoroutineScopeProvider));
            this.slothErrorProcessorProvider = DoubleCheck.provider(JsCommandFactory.create(eventReporterProvider, slothEventSenderProvider, slothCoroutineScopeProvider));
            // Created after both processors it takes; it also uses the base URL provider and the
            // navigation checker assigned just above.
            this.urlProcessorProvider = DoubleCheck.provider(UrlProcessorFactory.create(slothParamsProvider, baseUrlProvider, navigationUrlCheckerProvider, slothFinishProcessorProvider, slothErrorProcessorProvider, eventReporterProvider));
            this.urlProvider = UrlProviderFactory.create(dependencies);
            this.uiLanguageProvider = UiLangFactory.create(dependencies);
            this.webParamsProvider = WebParamsProviderFactory.create(dependencies);
            // Combines three providers taken from SlothDependencies with cached objects assigned
            // earlier; the same base URL provider also feeds the URL processor.
            this.initialUrlProvider = DoubleCheck.provider(InitialUrlProviderFactory.create(slothParamsProvider, urlProvider, uiLanguageProvider, webParamsProvider, baseUrlProvider, slothEventSenderProvider, regTypeResolverProvider, slothEnvironmentProvider));
            this.uiEventHandlerProvider = DoubleCheck.provider(ViewModelFactory.create(eventReporterProvider, slothEventSenderProvider, slothParamsProvider));
            // Assigned last because the session depends, directly or through its inputs, on every
            // other provider in this class.
            this.slothSessionProvider = DoubleCheck.provider(ControllerFactory.create(slothParamsProvider, commandInterpreterProvider, slothEventSenderProvider, urlProcessorProvider, slothCoroutineScopeProvider, initialUrlProvider, uiEventHandlerProvider, eventReporterProvider));
        }

        /**
         * Private, so components are created only by ComponentBuilder.build() after it checks that
         * all three inputs are present.
         */
        private Component(final SlothDependencies dependencies, final SlothParams slothParamsParam, final SlothPerformConfiguration slothPerformConfigurationParam) {
            initialize(dependencies, slothParamsParam, slothPerformConfigurationParam);
        }

        /**
         * The session provider is cached, so repeated calls return the same SlothSession for this
         * component.
         */
        @Override
        public SlothSession getSession() {
            return slothSessionProvider.get();
        }
    }

    private static final class ComponentBuilder implements SlothComponent.Builder {
        private SlothParams params;
        private SlothPerformConfiguration slothPerformConfiguration;
        private SlothDependencies dependencies;

        @Override
        public SlothComponent build() {
            // A missing input fails build() with an IllegalStateException naming the absent type;
            // the checks run in the order params, configuration, dependencies.
            Preconditions.checkBuilderRequirement(params, SlothParams.class);
            Preconditions.checkBuilderRequirement(slothPerformConfiguration, SlothPerformConfiguration.class);
            Preconditions.checkBuilderRequirement(dependencies, SlothDependencies.class);
            // The dependencies are passed first here, which differs from the order of the
            // builder's fields.
            return new Component(dependencies, params, slothPerformConfiguration);
        }

        @Override
        public ComponentBuilder setDependencies(final SlothDependencies dependencies) {
            // checkNotNull throws NullPointerException at once, so a null never reaches the
            // requirement check in build().
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public ComponentBuilder setParams(final SlothParams params) {
            this.params = Preconditions.checkNotNull(params);
            return this;
        }

        @Override
        public ComponentBuilder setPerformConfiguration(final SlothPerformConfiguration slothPerformConfiguration) {
            this.slothPerformConfiguration = Preconditions.checkNotNull(slothPerformConfiguration);
            return this;
        }
    }
}
