/*
 * Builds the content of a logout bottom sheet: a vertical list of tappable rows, each an icon plus
 * a caption, for this app and for the device, an optional delete-account row, a decorative section
 * divider and a bold cancel button. The rows, captions and button are held as fields, and
 * buildContent places those same instances into a vertical LinearLayout with their layout params.
 * The delete row and the separator above it start as GONE and appear only after showDeleteSection
 * is called. The public row and button fields are the views a caller can reach.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import factory.ComponentUi
import factory.LayoutContext
import factory.backgroundRes
import factory.imageView
import factory.setBackgroundColorRes
import factory.textView
import factory.typefaceFromResources
import factory.view
import utils.ViewCreator
import utils.dp
import wrappers.endMargin
import wrappers.horizontalMargin
import wrappers.linearLayout
import wrappers.startMargin
import wrappers.verticalMargin

internal class LogoutSheetView(
    activity: Activity,
) : ComponentUi<LinearLayout>(activity) {

    /**
     * One TextStyler instance styles every caption and the cancel button, so a change to it
     * restyles all of them.
     */
    private val captionFactory: ViewCreator<TextView> = TextStyler()

    private val thisAppCaption: TextView = textView(R.string.passport_logout_this_app).apply {
        captionFactory.style(this)
    }

    val thisAppRow: LinearLayout = createRow(R.drawable.passport_logout_app, thisAppCaption)

    val yandexAppsCaption: TextView = textView(R.string.passport_logout_yandex_apps).apply {
        captionFactory.style(this)
    }

    val deviceRow: LinearLayout = createRow(R.drawable.passport_logout_device, yandexAppsCaption)

    private val deleteCaption: TextView = textView(R.string.passport_complete_deletion_button).apply {
        captionFactory.style(this)
    }

    val deleteRow: LinearLayout = createRow(R.drawable.passport_delete_account, deleteCaption)

    private val separator: View = view {
        setBackgroundColorRes(R.color.passport_logout_separator)
    }

    val cancelButton: TextView = textView(R.string.passport_reg_cancel) {
        captionFactory.style(this)
        // The bold face is set after the shared styling, so any typeface the styler applies is
        // replaced.
        typefaceFromResources(R.font.ya_bold)

        backgroundRes(R.drawable.passport_logout_button_rect)

        gravity = Gravity.CENTER
    }

    /**
     * Each setPadding call keeps the other axis's current values, so together they give padding of
     * 24dp start and end and 12dp top and bottom.
     */
    private fun createRow(itemDrawableRes: Int, captionView: View): LinearLayout =
        linearLayout {
            orientation = LinearLayout.HORIZONTAL
            setPadding(dp(24), paddingTop, dp(24), paddingBottom)
            setPadding(paddingLeft, dp(12), paddingRight, dp(12))
            backgroundRes(R.drawable.passport_logout_ripple)
            setWillNotDraw(false)

            // The icon is a fixed 44 by 44dp square, and the caption is added after it in the row.
            imageView(itemDrawableRes).lparams {
                height = dp(44)
                width = dp(44)
            }

            initView(captionView) {}
        }

    override fun buildContent(ui: LayoutContext): LinearLayout = with(ui) {
        linearLayout {
            orientation = LinearLayout.VERTICAL
            setPadding(paddingLeft, dp(12), paddingRight, paddingBottom)

            initView(thisAppRow) { lparams(MATCH_PARENT, WRAP_CONTENT) }

            view {
                setBackgroundColorRes(R.color.passport_logout_separator)
            }.lparams {
                width = MATCH_PARENT
                height = dp(1)
                verticalMargin = dp(4)
                // 84dp lies 16dp past the row's 24dp padding plus its 44dp icon (68dp), so the
                // line starts to the right of the icons.
                startMargin = dp(84)
                endMargin = dp(24)
            }

            initView(deviceRow) { lparams(MATCH_PARENT, WRAP_CONTENT) }

            // The separator and the delete row stay hidden until showDeleteSection() is called.
            initView(separator) {
                lparams {
                    width = MATCH_PARENT
                    height = dp(1)
                    verticalMargin = dp(4)
                    startMargin = dp(84)
                    endMargin = dp(24)
                }
                visibility = View.GONE
            }

            initView(deleteRow) {
                lparams(MATCH_PARENT, WRAP_CONTENT)
                visibility = View.GONE
            }

            imageView(R.drawable.passport_logout_section_separator) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams {
                width = MATCH_PARENT
                height = WRAP_CONTENT
                // A negative margin of 12dp pulls the divider image up, so it overlaps the 12dp
                // bottom padding of the row above.
                topMargin = -dp(12)
            }

            initView(cancelButton) {
                lparams {
                    width = MATCH_PARENT
                    height = dp(48)
                    horizontalMargin = dp(24)
                    bottomMargin = dp(24)
                }
            }
        }
    }

    /**
     * Nothing in this class sets these views back to GONE, so once shown the delete section stays
     * visible.
     */
    fun showDeleteSection() {
        separator.visibility = View.VISIBLE
        deleteRow.visibility = View.VISIBLE
    }
}
