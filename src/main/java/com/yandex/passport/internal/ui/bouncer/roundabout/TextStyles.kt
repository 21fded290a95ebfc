/*
 * Holds four shared text styles for the roundabout screen. Each overrides style to set the text
 * size in sp, the text color, the font and the top margin on the view it receives. As singleton
 * properties, the same instances serve every caller.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.widget.TextView
import com.google.android.material.chip.Chip
import com.yandex.passport.R
import factory.setFontRes
import factory.setTextColorRes
import factory.setTopMargin
import styling.ViewCreator
import styling.dp

object TextStyles {

    /**
     * Primary text is 16sp regular in the primary color. Its dp(1) top margin is the only one
     * smaller than the dp(2) used by the other styles.
     */
    val primaryStyle = object : ViewCreator<TextView>() {
        override fun style(view: TextView) {
            with(view) {
                textSize = 16f
                setTextColorRes(R.color.passport_roundabout_text_primary)
                setFontRes(R.font.ya_regular)
                setTopMargin(dp(1))
            }
        }
    }

    val secondaryStyle = object : ViewCreator<TextView>() {
        override fun style(view: TextView) {
            with(view) {
                textSize = 14f
                setTextColorRes(R.color.passport_roundabout_text_secondary)
                setFontRes(R.font.ya_regular)
                setTopMargin(dp(2))
            }
        }
    }

    /**
     * Same size and color as primaryStyle, but uses the medium font and a dp(2) top margin.
     */
    val mediumStyle = object : ViewCreator<TextView>() {
        override fun style(view: TextView) {
            with(view) {
                textSize = 16f
                setTextColorRes(R.color.passport_roundabout_text_primary)
                setFontRes(R.font.ya_medium)
                setTopMargin(dp(2))
            }
        }
    }

    /**
     * Typed to Chip, so it applies only to chips. Its values match secondaryStyle except for the
     * primary text color.
     */
    val chipStyle = object : ViewCreator<Chip>() {
        override fun style(view: Chip) {
            with(view) {
                textSize = 14f
                setTextColorRes(R.color.passport_roundabout_text_primary)
                setFontRes(R.font.ya_regular)
                setTopMargin(dp(2))
            }
        }
    }

}
