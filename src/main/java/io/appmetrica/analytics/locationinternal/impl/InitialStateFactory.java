/*
 * A StateMapper that wraps the given input with ChangeType.NEW as its initial state and ignores
 * throttling-config change notifications.
 */
package io.appmetrica.analytics.locationinternal.impl;

import androidx.annotation.NonNull;

public final class InitialStateFactory implements StateMapper {

    @NonNull
    @Override
    public StateResult createInitialState(@NonNull StateInput state) {
        return new StateResult(ChangeType.NEW, state);
    }

    public void onStateChanged(@NonNull ThrottlingConfig throttling) {
        // noop
    }
}
