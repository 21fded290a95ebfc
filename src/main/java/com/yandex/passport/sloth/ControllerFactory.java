/*
 * Dagger factory that assembles a SlothSession from eight providers covering params, command
 * interpretation, event sending, URL processing, the coroutine scope, the initial URL, UI events
 * and reporting. The constructor and create() only store the providers. get() resolves each one
 * and forwards the values by position through newInstance(). Each get() builds a new session; the
 * component caches the result with DoubleCheck, so getSession() returns one instance per
 * component.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.command.CommandInterpreter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.UiEventHandler;
import com.yandex.passport.sloth.url.InitialUrlProvider;
import com.yandex.passport.sloth.url.UrlProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<SlothSession> {
    private final Provider<SlothParams> paramsProvider;

    /**
     * Holds the CommandInterpreter, which the session receives under the parameter name
     * commandCallback.
     */
    private final Provider<CommandInterpreter> commandCallbackProvider;

    private final Provider<SlothEventSender> slothEventSenderProvider;

    private final Provider<UrlProcessor> urlProcessorProvider;

    private final Provider<SlothCoroutineScope> slothCoroutineScopeProvider;

    /**
     * Holds a Provider of InitialUrlProvider, even though the field name lacks the Provider suffix
     * used by the others.
     */
    private final Provider<InitialUrlProvider> initialUrlProvider;

    private final Provider<UiEventHandler> uiEventHandlerProvider;

    private final Provider<EventReporter> eventReporterProvider;

    public ControllerFactory(
            Provider<SlothParams> paramsProvider,
            Provider<CommandInterpreter> commandCallbackProvider,
            Provider<SlothEventSender> slothEventSenderProvider,
            Provider<UrlProcessor> urlProcessorProvider,
            Provider<SlothCoroutineScope> slothCoroutineScopeProvider,
            Provider<InitialUrlProvider> initialUrlProvider,
            Provider<UiEventHandler> uiEventHandlerProvider,
            Provider<EventReporter> eventReporterProvider
    ) {
        this.paramsProvider = paramsProvider;
        this.commandCallbackProvider = commandCallbackProvider;
        this.slothEventSenderProvider = slothEventSenderProvider;
        this.urlProcessorProvider = urlProcessorProvider;
        this.slothCoroutineScopeProvider = slothCoroutineScopeProvider;
        this.initialUrlProvider = initialUrlProvider;
        this.uiEventHandlerProvider = uiEventHandlerProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    /**
     * Used by the component's initialize(); the parameter order matches the constructor and the
     * field declarations.
     */
    public static ControllerFactory create(
            Provider<SlothParams> paramsProvider,
            Provider<CommandInterpreter> commandCallbackProvider,
            Provider<SlothEventSender> slothEventSenderProvider,
            Provider<UrlProcessor> urlProcessorProvider,
            Provider<SlothCoroutineScope> slothCoroutineScopeProvider,
            Provider<InitialUrlProvider> initialUrlProvider,
            Provider<UiEventHandler> uiEventHandlerProvider,
            Provider<EventReporter> eventReporterProvider
    ) {
        return new ControllerFactory(paramsProvider, commandCallbackProvider, slothEventSenderProvider, urlProcessorProvider, slothCoroutineScopeProvider, initialUrlProvider, uiEventHandlerProvider, eventReporterProvider);
    }

    /**
     * Forwards every argument by position, so this order must mirror the SlothSession constructor.
     */
    public static SlothSession newInstance(
            SlothParams params, CommandInterpreter commandCallback, SlothEventSender slothEventSender,
            UrlProcessor urlProcessor, SlothCoroutineScope coroutineScope,
            InitialUrlProvider initialUrlProvider,
            UiEventHandler uiEventHandler,
            EventReporter eventReporter
    ) {
        return new SlothSession(
                params, commandCallback, slothEventSender,
                urlProcessor,
                coroutineScope, initialUrlProvider, uiEventHandler, eventReporter);
    }

    /**
     * Pulls every provider on each call; providers the component caches return their shared
     * instance, while the others build anew.
     */
    @Override
    public SlothSession get() {
        return newInstance(paramsProvider.get(), commandCallbackProvider.get(), slothEventSenderProvider.get(),
                urlProcessorProvider.get(), slothCoroutineScopeProvider.get(), initialUrlProvider.get(), uiEventHandlerProvider.get(), eventReporterProvider.get());
    }
}
