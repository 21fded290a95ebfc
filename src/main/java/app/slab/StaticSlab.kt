/*
 * Slab whose UI component is fixed at construction and returned unchanged.
 */
package app.slab

import android.view.View
import factory.UiComponent

open class StaticSlab<V, U>(private val ui: U) : BaseSlab<V, U>()
        where V : View, U : UiComponent<V> {
    override fun provideUi(): U = ui
}
