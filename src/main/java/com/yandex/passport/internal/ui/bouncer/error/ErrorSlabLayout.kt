/*
 * Builds the error screen as a ConstraintLayout with the message view above the details view. init
 * takes the roots of the two views passed in, adds them through a and keeps them as typed fields.
 * g then constrains details to the bottom edge and stretches the message from the top edge down to
 * the top of details. j styles the container itself.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import i2.k_2
import v2.l_2
import v2.p_2
import x2.c_2
import x2.d_2

internal class ErrorSlabLayout(
    activity: Activity,
    val detailsLayout: ErrorSlabView,
    val messageLayout: BouncerErrorView
) : c_2(activity) {

    private val messageRoot: LinearLayout
    val detailsRoot: ConstraintLayout

    init {
        // The lambda ignores its context and two ints and returns the existing messageLayout.root,
        // so no new view is inflated here.
        val messageFactory: (Context, Int, Int) -> View = { _, _, _ -> messageLayout.root }
        val messageRootView = messageFactory(l_2.a(ctx, 0), 0, 0)
        a(messageRootView)
        // The message root must be a LinearLayout; any other type throws ClassCastException during
        // construction.
        messageRoot = messageRootView as LinearLayout

        val detailsFactory: (Context, Int, Int) -> View = { _, _, _ -> detailsLayout.root }
        val detailsRootView = detailsFactory(l_2.a(ctx, 0), 0, 0)
        a(detailsRootView)
        // The details root must likewise be a ConstraintLayout.
        detailsRoot = detailsRootView as ConstraintLayout
    }

    override fun d_2.g() {
        E(detailsRoot) {
            g(0)
            e(-2)

            // Details is pinned bottom-to-bottom with a k_2.b(32) margin and spans start to end.
            this@g.C(
                this@g.F(c(d_2.b_2.BOTTOM to d_2.b_2.BOTTOM, b()), k_2.b(32)),
                c(d_2.b_2.START to d_2.b_2.START, b()),
                c(d_2.b_2.END to d_2.b_2.END, b())
            )
        }

        E(messageRoot) {
            g(0)
            e(-2)

            this@g.C(
                c(d_2.b_2.TOP to d_2.b_2.TOP, b()),
                d(d_2.b_2.BOTTOM to d_2.b_2.TOP, detailsRoot),
                c(d_2.b_2.START to d_2.b_2.START, b()),
                c(d_2.b_2.END to d_2.b_2.END, b())
            )
        }
    }

    override fun ConstraintLayout.j() {
        p_2.h(this, R.color.passport_error_slab_background)
        val horizontalPadding = k_2.b(20)
        // Only left and right padding are replaced with k_2.b(20); the existing top and bottom
        // padding are kept.
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        setId(R.id.passport_zero_page)
    }
}
