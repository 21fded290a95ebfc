/*
 * Gives FrameLayout the ViewContainer interface by forwarding each member to a delegate that
 * creates FrameLayout.LayoutParams. It then runs initUi with the view as its own ViewManager.
 */
package ui.wrappers

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import factory.ViewContainer
import factory.ViewContainerDelegate

class FrameLayoutView (ctx: Context, defStyleAttr: Int, defStyleRes: Int)
	: FrameLayout(ctx, null, defStyleAttr, defStyleRes), ViewContainer<FrameLayout.LayoutParams> {
	private val delegate: ViewContainer<FrameLayout.LayoutParams> = ViewContainerDelegate(ctx, ::LayoutParams)
	override fun View.add() = with(delegate) { this@add.add() }
	override fun createLayoutParams(width: Int, height: Int) = delegate.createLayoutParams(width, height)
	override fun initUi(viewManager: ViewManager) = delegate.initUi(viewManager)
	override fun <V : View> V.configure(init: V.() -> Unit): V = with(delegate) { this@configure.configure(init) }

	init {
		initUi(this)
	}

	/**
	 * This property has no backing field, so reading it from the init block above already returns
	 * the Context passed to the superclass.
	 */
	override val ctx: Context
		get() = context
}
