/*
 * A chip group that caps how many rows of chips it shows. After the normal measure it computes the
 * height that maxLines rows would take, using the tallest child as the row height. It then removes
 * chips from the end and re-measures after each removal until the group fits.
 */
package com.yandex.passport.internal.badges

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.view.children
import com.google.android.material.R
import com.google.android.material.chip.ChipGroup

@SuppressLint("RestrictedApi")
internal class MaxLinesChipGroup @JvmOverloads @Keep constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chipGroupStyle
) : ChipGroup(context, attrs, defStyleAttr) {

    var maxLines: Int = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val lineHeight =
            children.maxOfOrNull { it.measuredHeight } ?: 0
        val preferredHeight =
            paddingTop + paddingBottom + lineHeight * maxLines + lineSpacing * (maxLines - 1)

        // Drop trailing chips until the group fits into maxLines rows
        while (measuredHeight > preferredHeight && childCount > 0) {
            // The chip is detached from the group, not hidden.
            removeViewInLayout(getChildAt(childCount - 1))
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
