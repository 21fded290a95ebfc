/*
 * Fills a PhonishTitleItem row that shows a phone number. A tap posts a SelectAccount wish for the
 * item's master account. A long press asks the DeleteAccountDialog to show its dialog for that
 * account, with the item's delete message override. The accessibility description is built from
 * the title text and a shared resource string.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import factory.onClick
import factory.onLongClick
import app.slab.BindableSlab

internal class PhonishSlab(
    activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: DeleteAccountDialog
) : BindableSlab<LinearLayout, PhonishTitleItem, Phonish>() {

    override val viewHolder = PhonishTitleItem(activity)

    /**
     * Keeps any params the view already has, and otherwise uses full parent width and content
     * height.
     */
    override val LinearLayout.layoutParams: ViewGroup.LayoutParams
        get() = getLayoutParams() ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override suspend fun performBind(item: Phonish) {
        with(viewHolder) {
            root.onClick {
                wishSource.postWish(BouncerAction2.SelectAccount(item.masterAccount))
            }

            root.onLongClick {
                accountDeleteDialogProvider.showDialog(item.masterAccount, item.deleteMessageOverride)
            }

            title.text = item.phone

            val buttonDescription = viewHolder.ctx.resources.getString(R.string.passport_recyclerview_item_description)
            // It uses only the title, so title "P" with resource text "D" gives "P. D."; the child
            // row also includes its subtitle.
            viewHolder.root.contentDescription = viewHolder.title.text.toString() + ". " + buttonDescription + "."
        }
    }
}
