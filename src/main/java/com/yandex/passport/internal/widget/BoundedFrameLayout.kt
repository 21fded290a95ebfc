/*
 * Frame layout that holds its content to a maximum width read from attributes, by turning the
 * excess measured width into equal left and right padding before the normal frame measurement
 * runs.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.yandex.passport.R

internal class BoundedFrameLayout : FrameLayout {
    private val maxWidth: Float
    private val maxHeight: Float

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        val ta = getContext().theme
            .obtainStyledAttributes(attrs, R.styleable.PassportBoundedFrameLayout, 0, 0)
        // Both limits default to Float.MAX_VALUE, so an unset attribute never triggers the padding
        // branch.
        maxWidth = ta.getDimension(R.styleable.PassportBoundedFrameLayout_passport_maxWidth, Float.MAX_VALUE)
        maxHeight = ta.getDimension(R.styleable.PassportBoundedFrameLayout_passport_maxHeight, Float.MAX_VALUE)
        clipToPadding = false
        clipChildren = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = View.MeasureSpec.getSize(widthMeasureSpec)
        var px = paddingLeft
        if (w > maxWidth) {
            // Example: a 1000 px width spec with maxWidth 600 gives 200 px of padding on each
            // side, leaving 600 px for children.
            px = ((w - maxWidth) / 2).toInt()
        }
        w = View.MeasureSpec.getSize(heightMeasureSpec)
        w = Math.min(maxHeight, w.toFloat()).toInt()
        var py = paddingTop
        if (w > maxHeight) {
            py = ((w - maxHeight) / 2).toInt()
        }
        setPadding(px, py, px, py)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
