package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountHolder;
import gc.e_2;
import id.a_2;

/**
 * Builds a Route around a CurrentAccountHolder.
 */
public final class AccountMiddlewareFactory implements e_2<Route> {

    private final a_2<CurrentAccountHolder> accountProvider;

    public AccountMiddlewareFactory(a_2<CurrentAccountHolder> accountProvider) {
        this.accountProvider = accountProvider;
    }

    @Override
    public Route get() {
        // The holder is read on every call, so each Route gets whatever accountProvider yields at
        // that moment.
        return newInstance(accountProvider.get());
    }

    public static AccountMiddlewareFactory create(a_2<CurrentAccountHolder> accountProvider) {
        return new AccountMiddlewareFactory(accountProvider);
    }

    public static Route newInstance(CurrentAccountHolder account) {
        return new Route(account);
    }
}
