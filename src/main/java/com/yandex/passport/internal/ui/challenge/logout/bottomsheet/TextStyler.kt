/*
 * Styles a TextView as 16-size text in the passport_logout_primary colour and the ya_regular font,
 * with a one-dp line height value and vertical centering.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.yandex.passport.R

import dsl.DimensionUtils
import dsl.ViewCreator

import factory.lineHeight
import factory.textColor
import factory.textFont

class TextStyler<V : View> : ViewCreator {
    /**
     * The view must be a TextView, otherwise the cast throws ClassCastException.
     */
    override fun style(view: View) {
        (view as TextView).apply {
            // TextView's float setter reads this value as scaled pixels.
            textSize = 16f
            textColor(R.color.passport_logout_primary)
            textFont(R.font.ya_regular)
            lineHeight(DimensionUtils.dpFloat(1))
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
