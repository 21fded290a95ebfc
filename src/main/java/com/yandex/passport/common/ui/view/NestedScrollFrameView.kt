/*
 * Provides a vertically scrolling container that also acts as a view factory. Children get
 * FrameLayout layout params, and every factory member is forwarded to a ViewFactoryImpl built with
 * this view's context.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import factory.ViewFactory
import factory.ViewFactoryImpl

/**
 * A FrameLayout that is scrollable.
 */
class NestedScrollFrameView(context: Context, styleAttr: Int, defStyleRes: Int) :
    NestedScrollView(context, null, defStyleRes), ViewFactory<FrameLayout.LayoutParams> {

    private val delegate: ViewFactory<FrameLayout.LayoutParams> = ViewFactoryImpl(context, FrameLayout::LayoutParams)

    init {
        // Passes this view to the delegate as its ViewManager during construction, before any
        // children are added.
        addToManager(this)
    }

    override val ctx: Context
        get() = context

    override fun createLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams
        = delegate.createLayoutParams(width, height)

    override fun View.add() = with(delegate) { this@add.add() }

    override fun addToManager(viewManager: ViewManager) = delegate.addToManager(viewManager)

    /**
     * Runs the delegate's initView with the same receiver, so extension calls made through this
     * factory resolve to the delegate's behaviour.
     */
    override fun <V : View> V.initView(init: V.() -> Unit): V =
        with(delegate) { this@initView.initView(init) }
}
