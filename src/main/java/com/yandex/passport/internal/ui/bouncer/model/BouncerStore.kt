/*
 * Builds the bouncer's store from an empty BouncerState, wiring in the reducer, both middleware
 * chains and the reporter. The same event handler supplies both the event flow and the mapper that
 * turns its events into actions.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerChildMiddlewareChain
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareChain
import store.Store

class BouncerStore(
    reducer: BouncerReducer,
    actors: BouncerMiddlewareChain,
    middlewares: BouncerChildMiddlewareChain,
    wishMapper: BouncerReporter,
    events: BouncerEventHandler
) : Store<BouncerRequest, BouncerWish, BouncerAction, BouncerState>(
    initialState = BouncerState(),
    reducer = reducer,
    actors = actors,
    middlewares = middlewares,
    wishMapper = wishMapper,
    eventFlow = events.eventFlow,
    eventMapper = events
)
