/*
 * Builds CommandDispatcher objects under Dagger's Factory contract. The class holds fourteen
 * javax.inject.Provider references: one for SlothParams, one for SlothPerformConfiguration and
 * twelve for command performers. create and the constructor only store these providers, so no
 * performer is built until get() runs. get() takes one value from each provider and hands all of
 * them to newInstance, which calls the CommandDispatcher constructor. A caller that already holds
 * the objects can call newInstance directly and skip the providers.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.command.performers.ChooseAccountCommandPerformer;
import com.yandex.passport.sloth.command.performers.CloseCommandPerformer;
import com.yandex.passport.sloth.command.performers.ConditionsMetCommandPerformer;
import com.yandex.passport.sloth.command.performers.CookiePerformer;
import com.yandex.passport.sloth.command.performers.DeletedAccountAuthCommandPerformer;
import com.yandex.passport.sloth.command.performers.FinishWithUrlCommandPerformer;
import com.yandex.passport.sloth.command.performers.NoOpCommandPerformer;
import com.yandex.passport.sloth.command.performers.ReadyCommandPerformer;
import com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintCommandPerformer;
import com.yandex.passport.sloth.command.performers.ShowDebugInfoCommandPerformer;
import com.yandex.passport.sloth.command.performers.SocialAuthCommandPerformer;
import com.yandex.passport.sloth.command.performers.StorePhoneNumberCommandPerformer;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

/**
 * Each get() returns a new CommandDispatcher, because newInstance always uses new. Whether the
 * performers inside are shared between dispatchers depends only on what the providers return.
 */
public final class CommandExecutorFactory implements dagger.internal.Factory<CommandDispatcher> {
  /**
   * Supplies the SlothParams passed first to CommandDispatcher. PagePerformerFactory and
   * LoginPerformerFactory also take a SlothParams provider.
   */
  private final javax.inject.Provider<SlothParams> dataProvider;

  private final javax.inject.Provider<SlothPerformConfiguration> dependenciesProvider;

  /**
   * Supplies the NoOpCommandPerformer, which is the third CommandDispatcher argument.
   */
  private final javax.inject.Provider<NoOpCommandPerformer> defaultPerformerProvider;

  /**
   * The type argument, not the field name, tells which performer this provider yields: here it is
   * a CloseCommandPerformer. The same holds for every performer provider below, so go by the type
   * when rewiring.
   */
  private final javax.inject.Provider<CloseCommandPerformer> accountPerformerProvider;

  private final javax.inject.Provider<ReadyCommandPerformer> pagePerformerProvider;

  private final javax.inject.Provider<ConditionsMetCommandPerformer> closePerformerProvider;

  private final javax.inject.Provider<ShowDebugInfoCommandPerformer> reloadPerformerProvider;

  private final javax.inject.Provider<SocialAuthCommandPerformer> errorPerformerProvider;

  private final javax.inject.Provider<ChooseAccountCommandPerformer> navigationPerformerProvider;

  private final javax.inject.Provider<CookiePerformer> cookiePerformerProvider;

  private final javax.inject.Provider<RequestPhoneNumberHintCommandPerformer> contextPerformerProvider;

  private final javax.inject.Provider<StorePhoneNumberCommandPerformer> resizePerformerProvider;

  private final javax.inject.Provider<FinishWithUrlCommandPerformer> logoutPerformerProvider;

  private final javax.inject.Provider<DeletedAccountAuthCommandPerformer> loginPerformerProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider only
   * surfaces as a NullPointerException once get() runs.
   */
  public CommandExecutorFactory(
    javax.inject.Provider<SlothParams> dataProvider,
    javax.inject.Provider<SlothPerformConfiguration> dependenciesProvider,
    javax.inject.Provider<NoOpCommandPerformer> defaultPerformerProvider,
    javax.inject.Provider<CloseCommandPerformer> accountPerformerProvider,
    javax.inject.Provider<ReadyCommandPerformer> pagePerformerProvider,
    javax.inject.Provider<ConditionsMetCommandPerformer> closePerformerProvider,
    javax.inject.Provider<ShowDebugInfoCommandPerformer> reloadPerformerProvider,
    javax.inject.Provider<SocialAuthCommandPerformer> errorPerformerProvider,
    javax.inject.Provider<ChooseAccountCommandPerformer> navigationPerformerProvider,
    javax.inject.Provider<CookiePerformer> cookiePerformerProvider,
    javax.inject.Provider<RequestPhoneNumberHintCommandPerformer> contextPerformerProvider,
    javax.inject.Provider<StorePhoneNumberCommandPerformer> resizePerformerProvider,
    javax.inject.Provider<FinishWithUrlCommandPerformer> logoutPerformerProvider,
    javax.inject.Provider<DeletedAccountAuthCommandPerformer> loginPerformerProvider) {
    this.dataProvider = dataProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.defaultPerformerProvider = defaultPerformerProvider;
    this.accountPerformerProvider = accountPerformerProvider;
    this.pagePerformerProvider = pagePerformerProvider;
    this.closePerformerProvider = closePerformerProvider;
    this.reloadPerformerProvider = reloadPerformerProvider;
    this.errorPerformerProvider = errorPerformerProvider;
    this.navigationPerformerProvider = navigationPerformerProvider;
    this.cookiePerformerProvider = cookiePerformerProvider;
    this.contextPerformerProvider = contextPerformerProvider;
    this.resizePerformerProvider = resizePerformerProvider;
    this.logoutPerformerProvider = logoutPerformerProvider;
    this.loginPerformerProvider = loginPerformerProvider;
  }

  /**
   * Static entry point that only wraps the constructor, taking the same fourteen providers in the
   * same order.
   */
  public static CommandExecutorFactory create(
    javax.inject.Provider<SlothParams> dataProvider,
    javax.inject.Provider<SlothPerformConfiguration> dependenciesProvider,
    javax.inject.Provider<NoOpCommandPerformer> defaultPerformerProvider,
    javax.inject.Provider<CloseCommandPerformer> accountPerformerProvider,
    javax.inject.Provider<ReadyCommandPerformer> pagePerformerProvider,
    javax.inject.Provider<ConditionsMetCommandPerformer> closePerformerProvider,
    javax.inject.Provider<ShowDebugInfoCommandPerformer> reloadPerformerProvider,
    javax.inject.Provider<SocialAuthCommandPerformer> errorPerformerProvider,
    javax.inject.Provider<ChooseAccountCommandPerformer> navigationPerformerProvider,
    javax.inject.Provider<CookiePerformer> cookiePerformerProvider,
    javax.inject.Provider<RequestPhoneNumberHintCommandPerformer> contextPerformerProvider,
    javax.inject.Provider<StorePhoneNumberCommandPerformer> resizePerformerProvider,
    javax.inject.Provider<FinishWithUrlCommandPerformer> logoutPerformerProvider,
    javax.inject.Provider<DeletedAccountAuthCommandPerformer> loginPerformerProvider) {
    // Arguments pass by position. Every provider has a distinct type argument, so a swapped pair
    // fails to compile rather than wiring the wrong performer.
    return new CommandExecutorFactory(dataProvider, dependenciesProvider, defaultPerformerProvider, accountPerformerProvider, pagePerformerProvider, closePerformerProvider, reloadPerformerProvider, errorPerformerProvider, navigationPerformerProvider, cookiePerformerProvider, contextPerformerProvider, resizePerformerProvider, logoutPerformerProvider, loginPerformerProvider);
 }

  /**
   * Builds the dispatcher from objects that are already resolved, with no provider involved. The
   * parameters follow the same order as the fields.
   */
  public static CommandDispatcher newInstance(SlothParams data,
      SlothPerformConfiguration dependencies, NoOpCommandPerformer defaultPerformer,
      CloseCommandPerformer accountPerformer, ReadyCommandPerformer pagePerformer,
      ConditionsMetCommandPerformer closePerformer,
      ShowDebugInfoCommandPerformer reloadPerformer, SocialAuthCommandPerformer errorPerformer,
      ChooseAccountCommandPerformer navigationPerformer, CookiePerformer cookiePerformer,
      RequestPhoneNumberHintCommandPerformer contextPerformer,
      StorePhoneNumberCommandPerformer resizePerformer, FinishWithUrlCommandPerformer logoutPerformer,
      DeletedAccountAuthCommandPerformer loginPerformer) {
    // This argument order has to follow the CommandDispatcher constructor. Any change to that
    // constructor's parameters needs the same change here, in get() and in the provider fields.
    return new CommandDispatcher(data, dependencies, defaultPerformer, accountPerformer, pagePerformer, closePerformer, reloadPerformer, errorPerformer, navigationPerformer, cookiePerformer, contextPerformer, resizePerformer, logoutPerformer, loginPerformer);
  }

  @Override
  public CommandDispatcher get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from
    // dataProvider to loginPerformerProvider. If one throws, the later providers are not called
    // and no dispatcher is built. Every get() asks all fourteen providers again, so a provider
    // that creates new objects gives each dispatcher its own performers.
    return newInstance(dataProvider.get(), dependenciesProvider.get(), defaultPerformerProvider.get(), accountPerformerProvider.get(), pagePerformerProvider.get(), closePerformerProvider.get(), reloadPerformerProvider.get(), errorPerformerProvider.get(), navigationPerformerProvider.get(), cookiePerformerProvider.get(), contextPerformerProvider.get(), resizePerformerProvider.get(), logoutPerformerProvider.get(), loginPerformerProvider.get());
  }
}
