/*
 * Binds a phone-number account to a row. A click posts a wish to select that account. A long click
 * opens the delete dialog with the model's optional message override. The phone number is shown as
 * the title and also starts the spoken description. The layout params reuse the parent's margin
 * params when present, adding 24 dp side margins and a 6 dp top margin.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import dimens.DimensionUtils
import factory.ViewExtensions
import app.slab.BindableSlab

class BadgedPhonishSlab(
    activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: DeleteAccountDialog
) : BindableSlab<LinearLayout, RoundaboutAccountItem2, Phonish>() {

    override val ui = RoundaboutAccountItem2(activity)

    override fun createLayoutParams(parent: LinearLayout): ViewGroup.MarginLayoutParams =
        ((parent.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            .apply {
                marginStart = DimensionUtils.dp(24)
                marginEnd = DimensionUtils.dp(24)
                topMargin = DimensionUtils.dp(6)
    }

    override suspend fun performBind(model: Phonish) {
        with(ui) {
            ViewExtensions.onClick(root) {
                wishSource.postWish(
                    BouncerAction2.SelectAccount(model.masterAccount)
                )
            }

            // The long press leads to deletion while the short click selects, so the two gestures
            // never share an action.
            ViewExtensions.onLongClick(root) {
                accountDeleteDialogProvider.showDialog(model.masterAccount, model.deleteMessageOverride)
            }

            title.text = model.phone

            // This is read through the ui's context because activity is only a constructor
            // parameter, not a stored property.
            val description = ui.ctx.resources.getString(R.string.passport_recyclerview_item_description)

            // For example, a title "+7 900" gives "+7 900. " followed by the description and a
            // period.
            root.contentDescription = "${title.text}. $description."

        }
    }
}
