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
 * Assembles a CommandDispatcher from the launch parameters, the perform configuration and twelve
 * performers. Each get() pulls one value from every one of the fourteen providers.
 */
public final class CommandExecutorFactory implements gc.e_2<CommandDispatcher> {
  private final id.a_2<SlothParams> dataProvider;

  private final id.a_2<SlothPerformConfiguration> dependenciesProvider;

  /**
   * Pair each provider with its performer by the type argument, not the field name. For example,
   * accountPerformerProvider yields CloseCommandPerformer and loginPerformerProvider yields
   * DeletedAccountAuthCommandPerformer.
   */
  private final id.a_2<NoOpCommandPerformer> defaultPerformerProvider;

  private final id.a_2<CloseCommandPerformer> accountPerformerProvider;

  private final id.a_2<ReadyCommandPerformer> pagePerformerProvider;

  private final id.a_2<ConditionsMetCommandPerformer> closePerformerProvider;

  private final id.a_2<ShowDebugInfoCommandPerformer> reloadPerformerProvider;

  private final id.a_2<SocialAuthCommandPerformer> errorPerformerProvider;

  private final id.a_2<ChooseAccountCommandPerformer> navigationPerformerProvider;

  private final id.a_2<CookiePerformer> cookiePerformerProvider;

  private final id.a_2<RequestPhoneNumberHintCommandPerformer> contextPerformerProvider;

  private final id.a_2<StorePhoneNumberCommandPerformer> resizePerformerProvider;

  private final id.a_2<FinishWithUrlCommandPerformer> logoutPerformerProvider;

  private final id.a_2<DeletedAccountAuthCommandPerformer> loginPerformerProvider;

  /**
   * The constructor, create, newInstance and get all list the providers in one fixed order. Keep
   * that order identical in all four when adding or removing a performer.
   */
  public CommandExecutorFactory(
    id.a_2<SlothParams> dataProvider,
    id.a_2<SlothPerformConfiguration> dependenciesProvider,
    id.a_2<NoOpCommandPerformer> defaultPerformerProvider,
    id.a_2<CloseCommandPerformer> accountPerformerProvider,
    id.a_2<ReadyCommandPerformer> pagePerformerProvider,
    id.a_2<ConditionsMetCommandPerformer> closePerformerProvider,
    id.a_2<ShowDebugInfoCommandPerformer> reloadPerformerProvider,
    id.a_2<SocialAuthCommandPerformer> errorPerformerProvider,
    id.a_2<ChooseAccountCommandPerformer> navigationPerformerProvider,
    id.a_2<CookiePerformer> cookiePerformerProvider,
    id.a_2<RequestPhoneNumberHintCommandPerformer> contextPerformerProvider,
    id.a_2<StorePhoneNumberCommandPerformer> resizePerformerProvider,
    id.a_2<FinishWithUrlCommandPerformer> logoutPerformerProvider,
    id.a_2<DeletedAccountAuthCommandPerformer> loginPerformerProvider) {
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
   * Only forwards to the constructor, with the same fourteen arguments in the same order.
   */
  public static CommandExecutorFactory create(
    id.a_2<SlothParams> dataProvider,
    id.a_2<SlothPerformConfiguration> dependenciesProvider,
    id.a_2<NoOpCommandPerformer> defaultPerformerProvider,
    id.a_2<CloseCommandPerformer> accountPerformerProvider,
    id.a_2<ReadyCommandPerformer> pagePerformerProvider,
    id.a_2<ConditionsMetCommandPerformer> closePerformerProvider,
    id.a_2<ShowDebugInfoCommandPerformer> reloadPerformerProvider,
    id.a_2<SocialAuthCommandPerformer> errorPerformerProvider,
    id.a_2<ChooseAccountCommandPerformer> navigationPerformerProvider,
    id.a_2<CookiePerformer> cookiePerformerProvider,
    id.a_2<RequestPhoneNumberHintCommandPerformer> contextPerformerProvider,
    id.a_2<StorePhoneNumberCommandPerformer> resizePerformerProvider,
    id.a_2<FinishWithUrlCommandPerformer> logoutPerformerProvider,
    id.a_2<DeletedAccountAuthCommandPerformer> loginPerformerProvider) {
    return new CommandExecutorFactory(dataProvider, dependenciesProvider, defaultPerformerProvider, accountPerformerProvider, pagePerformerProvider, closePerformerProvider, reloadPerformerProvider, errorPerformerProvider, navigationPerformerProvider, cookiePerformerProvider, contextPerformerProvider, resizePerformerProvider, logoutPerformerProvider, loginPerformerProvider);
 }

  /**
   * Builds a dispatcher straight from ready instances, with no providers involved. Arguments are
   * passed by position, so their order here must stay the order the CommandDispatcher constructor
   * takes them in.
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
    return new CommandDispatcher(data, dependencies, defaultPerformer, accountPerformer, pagePerformer, closePerformer, reloadPerformer, errorPerformer, navigationPerformer, cookiePerformer, contextPerformer, resizePerformer, logoutPerformer, loginPerformer);
  }

  @Override
  public CommandDispatcher get() {
    // All fourteen providers are asked, left to right, before the dispatcher is built. Whether
    // they hand back fresh or shared performers is up to the providers, not this method.
    return newInstance(dataProvider.get(), dependenciesProvider.get(), defaultPerformerProvider.get(), accountPerformerProvider.get(), pagePerformerProvider.get(), closePerformerProvider.get(), reloadPerformerProvider.get(), errorPerformerProvider.get(), navigationPerformerProvider.get(), cookiePerformerProvider.get(), contextPerformerProvider.get(), resizePerformerProvider.get(), logoutPerformerProvider.get(), loginPerformerProvider.get());
  }
}
