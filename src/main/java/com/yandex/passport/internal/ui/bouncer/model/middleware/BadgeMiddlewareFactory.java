/*
 * Supplies BadgeMiddleware objects from four use-case Providers: LoadLoginAccountsUseCase,
 * GetChildrenAccountsUseCase, GetAllowedBadgesUseCase and GetUserBadgesUseCase. The constructor
 * only stores the Providers. get() resolves all four in field order and passes them positionally
 * to newInstance, which builds a new BadgeMiddleware.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetUserBadgesUseCase;
import com.yandex.passport.internal.usecase.GetChildrenAccountsUseCase;
import com.yandex.passport.internal.usecase.LoadLoginAccountsUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BadgeMiddlewareFactory implements Factory<BadgeMiddleware> {

    /**
     * Holds the LoadLoginAccountsUseCase Provider; its value becomes the first constructor
     * argument of BadgeMiddleware.
     */
    private final Provider<LoadLoginAccountsUseCase> badgeUseCaseProvider;

    private final Provider<GetChildrenAccountsUseCase> submitUseCaseProvider;

    private final Provider<GetAllowedBadgesUseCase> badgeSourceProvider;

    /**
     * Provider for GetUserBadgesUseCase, resolved last and passed as the fourth argument.
     */
    private final Provider<GetUserBadgesUseCase> badgeProviderField;

    public BadgeMiddlewareFactory(Provider<LoadLoginAccountsUseCase> badgeUseCaseProvider,
            Provider<GetChildrenAccountsUseCase> submitUseCaseProvider,
            Provider<GetAllowedBadgesUseCase> badgeSourceProvider,
            Provider<GetUserBadgesUseCase> badgeProviderField) {
        this.badgeUseCaseProvider = badgeUseCaseProvider;
        this.submitUseCaseProvider = submitUseCaseProvider;
        this.badgeSourceProvider = badgeSourceProvider;
        this.badgeProviderField = badgeProviderField;
    }

    @Override
    public BadgeMiddleware get() {
        // All four Providers are resolved on every call, in field order, before newInstance runs.
        // A failure in one leaves the remaining Providers unqueried.
        return newInstance(badgeUseCaseProvider.get(), submitUseCaseProvider.get(), badgeSourceProvider.get(), badgeProviderField.get());
    }

    public static BadgeMiddlewareFactory create(Provider<LoadLoginAccountsUseCase> badgeUseCaseProvider,
            Provider<GetChildrenAccountsUseCase> submitUseCaseProvider,
            Provider<GetAllowedBadgesUseCase> badgeSourceProvider,
            Provider<GetUserBadgesUseCase> badgeProviderField) {
        return new BadgeMiddlewareFactory(badgeUseCaseProvider, submitUseCaseProvider, badgeSourceProvider, badgeProviderField);
    }

    /**
     * Parameter order must stay in step with the BadgeMiddleware constructor, which receives the
     * values unchanged.
     */
    public static BadgeMiddleware newInstance(LoadLoginAccountsUseCase badgeUseCase,
            GetChildrenAccountsUseCase submitUseCase, GetAllowedBadgesUseCase badgeSource,
            GetUserBadgesUseCase badgeProviderField) {
        return new BadgeMiddleware(badgeUseCase, submitUseCase, badgeSource, badgeProviderField);
    }
}
