/*
 * Builds the dependency-injection components for the Passport process. The top-level Builder
 * collects the application context, the reporter, the properties and optional modules, then
 * creates PassportProcessGlobalComponentImpl. The logout, set-current-account and delete-forever
 * builders each hold that parent instance and collect per-screen inputs before creating their own
 * Impl, so those components reach the process-wide bindings through the parent. Every setter
 * rejects null at once. Each build() then checks that every required input was set before
 * constructing anything.
 */
package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportModule;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent2;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverFragment;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutViewModel;
import dagger.internal.Preconditions;

public final class DaggerPassportProcessGlobalComponent {

  /**
   * Creates a LogoutComponent for one account; all three of uid, viewModel and behaviour must be
   * supplied before build().
   */
  private static final class LogoutComponentBuilder implements LogoutComponent.Builder {

    /**
     * Set at construction and passed unchanged to the child Impl, which gives the child access to
     * the parent's bindings.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private LogoutViewModel viewModel;

    private LogoutBehaviour behaviour;

    private LogoutComponentBuilder(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutComponentBuilder uid(Uid uid) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null fails at the setter
      // rather than later inside the component.
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public LogoutComponentBuilder viewModel(LogoutViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public LogoutComponentBuilder behaviour(LogoutBehaviour behaviour) {
      this.behaviour = Preconditions.checkNotNull(behaviour);
      return this;
    }

    @Override
    public LogoutComponent build() {
      // Each checkBuilderRequirement throws IllegalStateException naming the class if its setter
      // was never called; the checks run in field order, so the first missing input is the one
      // reported.
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(viewModel, LogoutViewModel.class);
      Preconditions.checkBuilderRequirement(behaviour, LogoutBehaviour.class);
      return new LogoutComponentImpl(passportProcessGlobalComponentImpl, uid, viewModel, behaviour);
    }
  }

  /**
   * Same pattern as the logout builder but with two inputs and no behaviour.
   */
  private static final class SetCurrentAccountComponentBuilder implements SetCurrentAccountComponent.Builder2 {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private SetCurrentAccountViewModel viewModel;

    private SetCurrentAccountComponentBuilder(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public SetCurrentAccountComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder viewModel(SetCurrentAccountViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public SetCurrentAccountComponent build() {
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(viewModel, SetCurrentAccountViewModel.class);
      // The validated uid and viewModel are handed directly to the Impl constructor along with the
      // shared parent.
      return new SetCurrentAccountComponentImpl(passportProcessGlobalComponentImpl, uid, viewModel);
    }
  }

  /**
   * The third input is typed DeleteForeverFragment even though the setter is called viewModel; go
   * by the type when supplying it.
   */
  private static final class DeleteForeverComponentBuilder implements DeleteForeverComponent2.Builder {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    /**
     * Boxed Boolean so that null can mean "never set"; a primitive field would default to false,
     * and build() could not tell a missing call from an explicit false.
     */
    private Boolean isChallengeNeeded;

    private DeleteForeverFragment viewModel;

    private DeleteForeverComponentBuilder(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public DeleteForeverComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder isChallengeNeeded(boolean isChallengeNeeded) {
      // The primitive argument is autoboxed before the check, so this call cannot fail; only
      // build() catches an omitted isChallengeNeeded.
      this.isChallengeNeeded = Preconditions.checkNotNull(isChallengeNeeded);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder viewModel(DeleteForeverFragment viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public DeleteForeverComponent2 build() {
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      // This is the only check that detects a skipped isChallengeNeeded call.
      Preconditions.checkBuilderRequirement(isChallengeNeeded, Boolean.class);
      Preconditions.checkBuilderRequirement(viewModel, DeleteForeverFragment.class);
      return new DeleteForeverComponentImpl(passportProcessGlobalComponentImpl, uid, isChallengeNeeded, viewModel);
    }
  }

  /**
   * Root builder: context, reporter and properties are required, while the two module setters are
   * optional overrides.
   */
  private static final class Builder implements PassportProcessGlobalComponent.Builder {

    /**
     * Stays null unless a caller supplies its own PassportModule; build() fills in a default.
     */
    private PassportModule serviceModule;

    private NetworkModule networkModule;

    private Context setApplicationContext;

    private IReporterInternal setIReporterInternal;

    private PassportProperties setProperties;

    @Override
    public Builder serviceModule(PassportModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public Builder setApplicationContext(Context applicationContext) {
      this.setApplicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder setIReporterInternal(IReporterInternal reporterInternal) {
      this.setIReporterInternal = Preconditions.checkNotNull(reporterInternal);
      return this;
    }

    @Override
    public Builder setProperties(PassportProperties properties) {
      this.setProperties = Preconditions.checkNotNull(properties);
      return this;
    }

    @Override
    public PassportProcessGlobalComponent build() {
      // Required inputs are checked before any default module is created, so a missing context
      // throws with nothing built.
      Preconditions.checkBuilderRequirement(setApplicationContext, Context.class);
      Preconditions.checkBuilderRequirement(setIReporterInternal, IReporterInternal.class);
      Preconditions.checkBuilderRequirement(setProperties, PassportProperties.class);
      // A default is created only when no module was supplied, so a caller-supplied module is
      // never replaced.
      if (serviceModule == null) {
        this.serviceModule = new PassportModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // CommonBindingsModule and DatabaseModule are always new instances and cannot be overridden
      // through this builder; only the network and service modules can.
      return new PassportProcessGlobalComponentImpl(new CommonBindingsModule(), new DatabaseModule(), networkModule, serviceModule, setApplicationContext, setIReporterInternal, setProperties);
    }
  }
}
