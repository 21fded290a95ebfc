/*
 * Turns wishes from a source into actions using the current state, and pushes them into a shared
 * action stream. wireWith subscribes the reducer, actors and middlewares to that stream, so it
 * must run before wishes are dispatched. Actor and middleware outputs loop back as new actions.
 * The reducer's results update the state flow, which bindRenderer forwards to a renderer.
 */
package store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

open class Store<W, A, S : Any>(
        private val reducer: Reducer<S, A>,
        private val actors: Actors<A, S>,
        private val middlewares: Middlewares<A>,
        private val wishMapper: WishMapper<W, S, A>,
        initialState: S) {
    protected val state: MutableStateFlow<S> = MutableStateFlow(initialState)
    /**
     * With no replay, an action emitted while nothing collects is dropped. Up to five extra
     * actions buffer before emit suspends.
     */
    protected val actions: MutableSharedFlow<A> = MutableSharedFlow(extraBufferCapacity = 5)

    suspend fun dispatchWishes(source: SocialAuthListener<W>) {
        source.wishes()
                .map { wish -> wishMapper.map(wish, state.value) }
                .collect(actions)
    }

    open fun wireWith(coroutineScope: CoroutineScope) {
        actions
                .onEach {
                    val oldState = state.value
                    val newState = reducer.reduce(state.value, it)
                    // This compares with equals, so a reducer that returns an equal copy emits
                    // nothing.
                    if (oldState != newState) {
                        state.emit(newState)
                    }
                }.launchIn(coroutineScope)

        actors
                .get()
                .map { it.act(actions, state) }
                .merge()
                .onEach { actions.emit(it) }
                .launchIn(coroutineScope)

        middlewares
                .get()
                .map { it.bind(actions) }
                .merge()
                .onEach { actions.emit(it) }
                .launchIn(coroutineScope)
    }

    /**
     * This never returns and runs until cancelled. The StateFlow hands over its current value
     * first, so the renderer draws at once.
     */
    suspend fun bindRenderer(renderer: Renderer<S>): Nothing {
        state.collect { renderer.render(it) }
    }
}
