/*
 * Supplies Route objects for dependency injection: get() pulls a CurrentAccountHolder from the
 * stored Provider and hands it to newInstance, which constructs a new Route on every call.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountMiddlewareFactory implements Factory<Route> {

    private final Provider<CurrentAccountHolder> accountProvider;

    public AccountMiddlewareFactory(Provider<CurrentAccountHolder> accountProvider) {
        this.accountProvider = accountProvider;
    }

    @Override
    public Route get() {
        // The Provider is asked on every get(), so each Route receives whatever holder the
        // Provider returns at that moment.
        return newInstance(accountProvider.get());
    }

    public static AccountMiddlewareFactory create(Provider<CurrentAccountHolder> accountProvider) {
        return new AccountMiddlewareFactory(accountProvider);
    }

    public static Route newInstance(CurrentAccountHolder account) {
        return new Route(account);
    }
}
