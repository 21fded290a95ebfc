/*
 * A ViewModel that is also a coroutine scope, using the context of viewModelScope. On construction
 * it gets a model component from the DI graph and wires the model to itself. bind then connects an
 * action source and a state renderer to that model.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import store.Renderer
import store.Source

internal class BouncerViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /**
     * One component is created for each view model instance, through a holder that wraps this
     * instance.
     */
    private val loginModelComponent: BouncerModelComponent =
        PassportDi.getComponent().createLoginModelComponent(ViewModelHolder(twm = this))

    init {
        loginModelComponent.model.wireWith(this)
    }

    suspend fun bind(source: Source<BouncerAction2>, renderer: Renderer<BouncerState>) {
        // The scope takes the caller's context, so both jobs become children of the caller's job.
        // bind returns at once, but they are cancelled with the caller.
        val scope = CoroutineScope(currentCoroutineContext())
        val model = loginModelComponent.model
        // Dispatching wishes and rendering state run in parallel, and neither waits for the other.
        scope.launch { model.dispatchWishes(source) }
        scope.launch { model.bindRenderer(renderer) }
    }

    class ViewModelHolder(
        @Suppress("UNUSED")
        private val twm: BouncerViewModel
    )
}
