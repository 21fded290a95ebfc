package app.slab

import android.view.View
import factory.UiComponent

abstract class ViewSlab<V : View> : UiComponent<V> {
    abstract fun createSlab(): Slab<out V>

    /**
     * Every read returns the view built by the first createSlab call.
     */
    override val root: V
        get() = resolveView()

    private fun resolveView(): V {
        return viewLazy.value
    }

    // The slab and its view are created on first access to root
    private val viewLazy: Lazy<V> = lazy { createSlab().slabView() }
}
