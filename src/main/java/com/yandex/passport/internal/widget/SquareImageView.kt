/*
 * An ImageView kept square by measuring it with the width spec for both dimensions.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as height makes height follow width, so the height given by the
        // parent is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
