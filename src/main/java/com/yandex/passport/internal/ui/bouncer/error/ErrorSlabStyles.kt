/*
 * Defines two TextView styles that differ only in their text colour resource. Each one casts the
 * view to TextView, which throws ClassCastException for other views, then sets size 14, the
 * ya_regular font and k_2.e(1) through p_2.k.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import i2.k_2
import i2.m_2
import v2.p_2

object ErrorSlabStyles {
    val secondaryStyle: m_2<TextView> = object : m_2<TextView> {
        override fun a(view: View) {
            val textView = view as TextView
            // The float overload of setTextSize takes the value in scaled pixels.
            textView.setTextSize(14.0f)
            p_2.m(textView, R.color.passport_error_slab_text_secondary)
            p_2.j(textView, R.font.ya_regular)
            p_2.k(textView, k_2.e(1))
        }
    }
    val primaryStyle: m_2<TextView> = object : m_2<TextView> {
        override fun a(view: View) {
            val textView = view as TextView
            textView.setTextSize(14.0f)
            p_2.m(textView, R.color.passport_error_slab_text_primary)
            p_2.j(textView, R.font.ya_regular)
            p_2.k(textView, k_2.e(1))
        }
    }
}
