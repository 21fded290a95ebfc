/*
 * Wraps a CoordinatorLayout as a ViewContainer. Each container member is forwarded to a
 * ViewContainerDelegate that builds CoordinatorLayout.LayoutParams, and construction ends by
 * passing the view itself to initUi.
 */
package ui.wrappers

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import factory.ViewContainer
import factory.ViewContainerDelegate

class CoordinatorLayoutView (ctx: Context, defStyleAttr: Int, defStyleRes: Int)
        : CoordinatorLayout(ctx, null, defStyleAttr), ViewContainer<CoordinatorLayout.LayoutParams> {

	private val delegate: ViewContainer<CoordinatorLayout.LayoutParams> = ViewContainerDelegate(ctx, ::LayoutParams)
	override fun View.add() = with(delegate) { this@add.add() }
	override fun createLayoutParams(width: Int, height: Int) = delegate.createLayoutParams(width, height)
	override fun initUi(viewManager: ViewManager) = delegate.initUi(viewManager)
	override fun <V : View> V.configure(init: V.() -> Unit): V = with(delegate) { this@configure.configure(init) }
	override val ctx: Context
		get() = context

	/**
	 * This must stay below the delegate declaration. Initializers run in declaration order, so an
	 * earlier init would call initUi on a null delegate.
	 */
	init {
		initUi(this)
	}
}
