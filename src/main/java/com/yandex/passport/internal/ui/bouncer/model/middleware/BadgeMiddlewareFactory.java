package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetUserBadgesUseCase;
import com.yandex.passport.internal.usecase.GetChildrenAccountsUseCase;
import com.yandex.passport.internal.usecase.LoadLoginAccountsUseCase;
import gc.e_2;
import id.a_2;

/**
 * Builds BadgeMiddleware from four use cases. Field names do not follow their types:
 * badgeUseCaseProvider holds LoadLoginAccountsUseCase, and submitUseCaseProvider holds
 * GetChildrenAccountsUseCase.
 */
public final class BadgeMiddlewareFactory implements e_2<BadgeMiddleware> {

    private final a_2<LoadLoginAccountsUseCase> badgeUseCaseProvider;

    private final a_2<GetChildrenAccountsUseCase> submitUseCaseProvider;

    private final a_2<GetAllowedBadgesUseCase> badgeSourceProvider;

    private final a_2<GetUserBadgesUseCase> badgeProviderField;

    public BadgeMiddlewareFactory(a_2<LoadLoginAccountsUseCase> badgeUseCaseProvider,
            a_2<GetChildrenAccountsUseCase> submitUseCaseProvider,
            a_2<GetAllowedBadgesUseCase> badgeSourceProvider,
            a_2<GetUserBadgesUseCase> badgeProviderField) {
        this.badgeUseCaseProvider = badgeUseCaseProvider;
        this.submitUseCaseProvider = submitUseCaseProvider;
        this.badgeSourceProvider = badgeSourceProvider;
        this.badgeProviderField = badgeProviderField;
    }

    @Override
    public BadgeMiddleware get() {
        // Values are fetched left to right, in constructor order, on every call. No middleware is
        // kept between calls.
        return newInstance(badgeUseCaseProvider.get(), submitUseCaseProvider.get(), badgeSourceProvider.get(), badgeProviderField.get());
    }

    public static BadgeMiddlewareFactory create(a_2<LoadLoginAccountsUseCase> badgeUseCaseProvider,
            a_2<GetChildrenAccountsUseCase> submitUseCaseProvider,
            a_2<GetAllowedBadgesUseCase> badgeSourceProvider,
            a_2<GetUserBadgesUseCase> badgeProviderField) {
        return new BadgeMiddlewareFactory(badgeUseCaseProvider, submitUseCaseProvider, badgeSourceProvider, badgeProviderField);
    }

    public static BadgeMiddleware newInstance(LoadLoginAccountsUseCase badgeUseCase,
            GetChildrenAccountsUseCase submitUseCase, GetAllowedBadgesUseCase badgeSource,
            GetUserBadgesUseCase badgeProviderField) {
        return new BadgeMiddleware(badgeUseCase, submitUseCase, badgeSource, badgeProviderField);
    }
}
