/*
 * The same delegate wrapper, for LinearLayout. ::LayoutParams resolves to
 * LinearLayout.LayoutParams(width, height), so createLayoutParams yields params that can also
 * carry weight and gravity.
 */
package ui.wrappers

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import factory.ViewContainer
import factory.ViewContainerDelegate

class LinearLayoutView (ctx: Context, defStyleAttr: Int, defStyleRes: Int)
	: LinearLayout(ctx, null, defStyleAttr, defStyleRes), ViewContainer<LinearLayout.LayoutParams> {

	private val delegate: ViewContainer<LinearLayout.LayoutParams> = ViewContainerDelegate(ctx, ::LayoutParams)
	override fun View.add() = with(delegate) { this@add.add() }
	override fun createLayoutParams(width: Int, height: Int) = delegate.createLayoutParams(width, height)
	override fun initUi(viewManager: ViewManager) = delegate.initUi(viewManager)
	override fun <V : View> V.configure(init: V.() -> Unit): V = with(delegate) { this@configure.configure(init) }

	/**
	 * This runs after the delegate field is set. The layout passes itself, since a ViewGroup is a
	 * ViewManager.
	 */
	init {
		initUi(this)
	}

	override val ctx: Context
		get() = context
}
