/*
 * Lays out the error slab as an icon in the top end corner with five text views beside and below
 * it: hint, date-time, app id, details and device id. Each view comes from its own factory called
 * with 0, 0, so every text view is an AppCompatTextView and the icon an AppCompatImageView.
 * Property initializers run in declaration order, and each creates its view, attaches it, then
 * sets text or style. applyConstraints ties each text view's top to the bottom of the one above,
 * starting from the hint. applyPaddingAndBackground adds a 16dp inset and the background drawable.
 * All views are public vals.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import dimens.dp
import layoutdsl.BaseSlabView
import layoutdsl.ConstraintsBuilder
import layoutdsl.ConstraintsBuilder.Side
import viewdsl.applyBackgroundResource
import viewdsl.setTextResource
import viewdsl.wrapContext

internal class ErrorSlabView(activity: Activity) : BaseSlabView(activity) {

    /**
     * The icon is the first view attached and the only one given no id; its drawable is set after
     * attach.
     */
    val icon: ImageView = run {
        val view = ImageViewFactory.createView(wrapContext(ctx, 0), 0, 0)
        attach(view)
        view.setImageResource(R.drawable.passport_error_slab_copy)
        view
    }

    val hintView: TextView = run {
        val id = R.id.passport_error_slab_hint
        val view = HintViewFactory.createView(wrapContext(ctx, 0), 0, 0)
        // Generated R.id values are never -1 (View.NO_ID), so the id is always assigned.
        if (id != -1) view.id = id
        attach(view)
        val appCompatTextView = view
        appCompatTextView.setTextResource(R.string.passport_error_slab_hint_text)
        // The hint is the only view given text here and the only one using secondaryStyle; the
        // other four get primaryStyle and no text from this class.
        ErrorSlabStyles.secondaryStyle.applyTo(appCompatTextView)
        appCompatTextView
    }

    val dateTimeView: TextView = run {
        val id = R.id.passport_error_slab_datetime
        val view = DateTimeViewFactory.createView(wrapContext(ctx, 0), 0, 0)
        if (id != -1) view.id = id
        attach(view)
        val appCompatTextView = view
        ErrorSlabStyles.primaryStyle.applyTo(appCompatTextView)
        appCompatTextView
    }

    val appIdView: TextView = run {
        val id = R.id.passport_error_slab_app_id
        val view = AppIdViewFactory.createView(wrapContext(ctx, 0), 0, 0)
        if (id != -1) view.id = id
        attach(view)
        val appCompatTextView = view
        ErrorSlabStyles.primaryStyle.applyTo(appCompatTextView)
        appCompatTextView
    }

    val detailsView: TextView = run {
        val id = R.id.passport_error_slab_details
        val view = DetailsViewFactory.createView(wrapContext(ctx, 0), 0, 0)
        if (id != -1) view.id = id
        attach(view)
        val appCompatTextView = view
        ErrorSlabStyles.primaryStyle.applyTo(appCompatTextView)
        // Example: a details string that would need five lines shows three, the third ending in an
        // ellipsis.
        appCompatTextView.maxLines = 3
        appCompatTextView.ellipsize = TextUtils.TruncateAt.END
        appCompatTextView
    }

    val deviceIdView: TextView = run {
        val id = R.id.passport_error_slab_device_id
        val view = DeviceIdViewFactory.createView(wrapContext(ctx, 0), 0, 0)
        if (id != -1) view.id = id
        attach(view)
        val appCompatTextView = view
        ErrorSlabStyles.primaryStyle.applyTo(appCompatTextView)
        appCompatTextView
    }

    override fun ConstraintsBuilder.applyConstraints() {
        constrain(icon) {
            setWidth(-2)
            setHeight(-2)
            // The icon sits 3dp in from the parent's top and end edges.
            setAll(
                connect(Side.TOP to Side.TOP, parent).withMargin(dp(3)),
                connect(Side.END to Side.END, parent).withMargin(dp(3))
            )
        }

        constrain(hintView) {
            setWidth(0)
            setHeight(-2)
            // The hint's end is tied to the icon's start with 15dp, so hint text stays clear of
            // the icon.
            setAll(
                connect(Side.TOP to Side.TOP, parent),
                connect(Side.START to Side.START, parent),

                connect(Side.END to Side.START, icon)
                    .withMargin(dp(15))
            )
        }

        constrain(dateTimeView) {
            setWidth(0)
            setHeight(-2)
            setMargin(0)
            // From here each view hangs off the one above and aligns its start with it, so
            // removing or reordering a view means retargeting the next view's TOP and START
            // connections.
            setAll(
                connect(Side.TOP to Side.BOTTOM, hintView).withMargin(dp(16)),
                connect(Side.START to Side.START, hintView),
                connect(Side.END to Side.END, parent)
            )
        }

        constrain(appIdView) {
            setWidth(0)
            setHeight(-2)
            setAll(
                connect(Side.TOP to Side.BOTTOM, dateTimeView).withMargin(
                    dp(8)
                ),

                connect(Side.START to Side.START, dateTimeView),
                connect(Side.END to Side.END, parent)
            )
        }

        constrain(detailsView) {
            setWidth(0)
            setHeight(-2)
            setAll(
                connect(Side.TOP to Side.BOTTOM, appIdView).withMargin(dp(8)),
                connect(Side.START to Side.START, appIdView),
                connect(Side.END to Side.END, parent)
            )
        }

        constrain(deviceIdView) {
            setWidth(0)
            setHeight(-2)
            // The device id is the last link; nothing here connects its bottom.
            setAll(
                connect(Side.TOP to Side.BOTTOM, detailsView).withMargin(
                    dp(8)
                ),

                connect(Side.START to Side.START, detailsView),
                connect(Side.END to Side.END, parent)
            )
        }
    }

    override fun ConstraintLayout.applyPaddingAndBackground() {
        val p = dp(16)
        this.setPadding(p, p, p, p)
        // Padding of 16dp on all four sides keeps the content inside the background drawable.
        this.applyBackgroundResource(R.drawable.passport_error_slab_details_background)
    }

}
