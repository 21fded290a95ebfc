/*
 * Builds the BouncerMiddlewareChain whose eight Provider types are what other factories in this
 * package produce: AuthAction from AccountUseCaseMiddlewareFactory, GetClientToken from
 * StatusMiddlewareFactory, ValidationAction from NetworkMiddlewareFactory, FinishRegistration from
 * UpgradeMiddlewareFactory, ErrorMiddleware from ErrorMiddlewareFactory, Route from
 * AccountMiddlewareFactory, Restart from LoginMiddlewareFactory and ReloginActor from
 * AccountPropertiesMiddlewareFactory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Assembles a BouncerMiddlewareChain from eight parts. Each part is taken from its own Provider when
 * get() runs, not when the factory is constructed.
 */
public final class BundleMiddlewareFactory implements Factory<BouncerMiddlewareChain> {

    private final Provider<AuthAction> authActionProvider;

    /**
     * Provider of GetClientToken, the second chain argument.
     */
    private final Provider<GetClientToken> statusProvider;

    private final Provider<ValidationAction> validationProvider;

    private final Provider<FinishRegistration> upgradeProvider;

    private final Provider<ErrorMiddleware> errorProvider;

    private final Provider<Route> trackProvider;

    private final Provider<Restart> resultProvider;

    /**
     * Provider of ReloginActor, resolved last and passed as the eighth chain argument.
     */
    private final Provider<ReloginActor> dataProvider;

    public BundleMiddlewareFactory(
            Provider<AuthAction> authActionProvider,
            Provider<GetClientToken> statusProvider,
            Provider<ValidationAction> validationProvider,
            Provider<FinishRegistration> upgradeProvider,
            Provider<ErrorMiddleware> errorProvider,
            Provider<Route> trackProvider,
            Provider<Restart> resultProvider,
            Provider<ReloginActor> dataProvider) {
        this.authActionProvider = authActionProvider;
        this.statusProvider = statusProvider;
        this.validationProvider = validationProvider;
        this.upgradeProvider = upgradeProvider;
        this.errorProvider = errorProvider;
        this.trackProvider = trackProvider;
        this.resultProvider = resultProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public BouncerMiddlewareChain get() {
        // All eight Providers are queried left to right in declaration order on every call. If one
        // throws, the later ones are not queried and no chain is built.
        return newInstance(authActionProvider.get(), statusProvider.get(), validationProvider.get(), upgradeProvider.get(), errorProvider.get(), trackProvider.get(), resultProvider.get(), dataProvider.get());
    }

    public static BundleMiddlewareFactory create(
            Provider<AuthAction> authActionProvider,
            Provider<GetClientToken> statusProvider,
            Provider<ValidationAction> validationProvider,
            Provider<FinishRegistration> upgradeProvider,
            Provider<ErrorMiddleware> errorProvider,
            Provider<Route> trackProvider,
            Provider<Restart> resultProvider,
            Provider<ReloginActor> dataProvider) {
        return new BundleMiddlewareFactory(authActionProvider, statusProvider, validationProvider, upgradeProvider, errorProvider, trackProvider, resultProvider, dataProvider);
    }

    /**
     * Arguments are purely positional: the order here and in the chain constructor must stay
     * aligned with the field order used by get().
     */
    public static BouncerMiddlewareChain newInstance(AuthAction authAction, GetClientToken status, ValidationAction validation, FinishRegistration upgrade, ErrorMiddleware error, Route track, Restart result, ReloginActor data) {
        return new BouncerMiddlewareChain(authAction, status, validation, upgrade, error, track, result, data);
    }
}
