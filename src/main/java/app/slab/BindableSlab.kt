/*
 * Holds bound data until the slab is attached, then binds it in a launched coroutine and clears
 * it; unbind drops any pending data.
 */
package app.slab

import android.view.View
import binding.Bindable
import factory.UiComponent
import kotlinx.coroutines.launch

abstract class BindableSlab<V : View, U : UiComponent<V>, B> : BaseSlab<V, U>(), Bindable<B> {
    // Data waiting to be bound; cleared once binding has completed
    private var data: B? = null

    override fun unbind() {
        super.unbind()
        this.data = null
    }

    override fun attach() {
        super.attach()

        // Data bound while detached is delivered here once the slab attaches.
        if (data != null) {
            launchAndBind()
        }
    }

    abstract suspend fun bindData(data: B)

    override fun bind(data: B) {
        this.data = data
        if (isAttached()) {
            launchAndBind()
        }
    }

    private fun launchAndBind() {
        launch {
            data?.let {
                bindData(it)
                // Cleared only after bindData returns, so the pending value survives until binding
                // completes.
                data = null
            }
        }
    }
}
