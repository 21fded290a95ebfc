package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.challenge.ChallengeHandler;
import gc.e_2;
import id.a_2;

public final class ChallengeMiddlewareFactory implements e_2<ChallengeMiddleware> {

    private final a_2<ChallengeHandler> challengeProvider;

    public ChallengeMiddlewareFactory(a_2<ChallengeHandler> challengeProvider) {
        this.challengeProvider = challengeProvider;
    }

    /**
     * The ChallengeHandler is fetched at get() time, not at construction. Each ChallengeMiddleware
     * therefore receives whatever handler challengeProvider yields when that middleware is
     * created.
     */
    @Override
    public ChallengeMiddleware get() {
        return newInstance(challengeProvider.get());
    }

    public static ChallengeMiddlewareFactory create(a_2<ChallengeHandler> challengeProvider) {
        return new ChallengeMiddlewareFactory(challengeProvider);
    }

    public static ChallengeMiddleware newInstance(ChallengeHandler challenge) {
        return new ChallengeMiddleware(challenge);
    }
}
