/*
 * Wraps ScrollView as a ViewContainer, forwarding every container member to the delegate.
 * ScrollView extends FrameLayout, so ::LayoutParams resolves to FrameLayout.LayoutParams, which
 * matches the declared type parameter.
 */
package ui.wrappers

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ScrollView
import factory.ViewContainer
import factory.ViewContainerDelegate

class ScrollViewLayout (ctx: Context, defStyleAttr: Int, defStyleRes: Int)
	: ScrollView(ctx, null, defStyleAttr, defStyleRes), ViewContainer<FrameLayout.LayoutParams> {

	private val delegate: ViewContainer<FrameLayout.LayoutParams> = ViewContainerDelegate(ctx, ::LayoutParams)
	override fun View.add() = with(delegate) { this@add.add() }
	override fun createLayoutParams(width: Int, height: Int) = delegate.createLayoutParams(width, height)
	override fun initUi(viewManager: ViewManager) = delegate.initUi(viewManager)
	override fun <V : View> V.configure(init: V.() -> Unit): V = with(delegate) { this@configure.configure(init) }

	/**
	 * This runs after delegate is assigned, which initUi needs. Moving it above the delegate field
	 * would make it reach a null delegate.
	 */
	init {
		initUi(this)
	}

	override val ctx: Context
		get() = context

}
