/*
 * Supplies ChallengeMiddleware objects, each wrapping the ChallengeHandler that the stored
 * Provider returns at the time get() is called.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.challenge.ChallengeHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChallengeMiddlewareFactory implements Factory<ChallengeMiddleware> {

    private final Provider<ChallengeHandler> challengeProvider;

    public ChallengeMiddlewareFactory(Provider<ChallengeHandler> challengeProvider) {
        this.challengeProvider = challengeProvider;
    }

    @Override
    public ChallengeMiddleware get() {
        // Returns a new ChallengeMiddleware per call; any sharing of the handler across instances
        // depends on the Provider's own scoping.
        return newInstance(challengeProvider.get());
    }

    public static ChallengeMiddlewareFactory create(Provider<ChallengeHandler> challengeProvider) {
        return new ChallengeMiddlewareFactory(challengeProvider);
    }

    public static ChallengeMiddleware newInstance(ChallengeHandler challenge) {
        return new ChallengeMiddleware(challenge);
    }
}
