package com.yandex.passport.internal.ui.bouncer.model.middleware;

import gc.e_2;
import id.a_2;

/**
 * Assembles a BouncerMiddlewareChain from eight parts. Each part is taken from its own a_2 when
 * get() runs, not when the factory is constructed.
 */
public final class BundleMiddlewareFactory implements e_2<BouncerMiddlewareChain> {

    private final a_2<AuthAction> authActionProvider;

    private final a_2<GetClientToken> statusProvider;

    private final a_2<ValidationAction> validationProvider;

    private final a_2<FinishRegistration> upgradeProvider;

    private final a_2<ErrorMiddleware> errorProvider;

    private final a_2<Route> trackProvider;

    private final a_2<Restart> resultProvider;

    private final a_2<ReloginActor> dataProvider;

    public BundleMiddlewareFactory(
            a_2<AuthAction> authActionProvider,
            a_2<GetClientToken> statusProvider,
            a_2<ValidationAction> validationProvider,
            a_2<FinishRegistration> upgradeProvider,
            a_2<ErrorMiddleware> errorProvider,
            a_2<Route> trackProvider,
            a_2<Restart> resultProvider,
            a_2<ReloginActor> dataProvider) {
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
        // Java evaluates arguments left to right, so the eight get() calls run in parameter order.
        // They are repeated for every chain built, and nothing is cached here.
        return newInstance(authActionProvider.get(), statusProvider.get(), validationProvider.get(), upgradeProvider.get(), errorProvider.get(), trackProvider.get(), resultProvider.get(), dataProvider.get());
    }

    public static BundleMiddlewareFactory create(
            a_2<AuthAction> authActionProvider,
            a_2<GetClientToken> statusProvider,
            a_2<ValidationAction> validationProvider,
            a_2<FinishRegistration> upgradeProvider,
            a_2<ErrorMiddleware> errorProvider,
            a_2<Route> trackProvider,
            a_2<Restart> resultProvider,
            a_2<ReloginActor> dataProvider) {
        return new BundleMiddlewareFactory(authActionProvider, statusProvider, validationProvider, upgradeProvider, errorProvider, trackProvider, resultProvider, dataProvider);
    }

    /**
     * Parts are passed straight through by position. Keep this parameter order matching the chain
     * constructor's when adding or moving a part.
     */
    public static BouncerMiddlewareChain newInstance(AuthAction authAction, GetClientToken status, ValidationAction validation, FinishRegistration upgrade, ErrorMiddleware error, Route track, Restart result, ReloginActor data) {
        return new BouncerMiddlewareChain(authAction, status, validation, upgrade, error, track, result, data);
    }
}
