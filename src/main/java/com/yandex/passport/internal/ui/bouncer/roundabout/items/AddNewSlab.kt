/*
 * Builds the add-account row from AddAccountItem and binds it: binding hands
 * root.launchWhenAttached a block posting BouncerAction.Back to the wish source, then sets the
 * root's content description.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import factory.launchWhenAttached
import app.slab.BindableSlab

internal class AddNewSlab(
    activity: Activity,
    private val wishSource: BouncerWishSource,
) : BindableSlab<LinearLayout, AddAccountItem, ItemsSingleton>() {
    override val ui: AddAccountItem = AddAccountItem(activity)

    /**
     * Keeps any layout params the view already has; only when they are null does it fill the
     * parent width and wrap the content height.
     */
    override fun LinearLayout.defaultLayoutParams(): ViewGroup.LayoutParams = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override suspend fun performBind(data: ItemsSingleton) = with(ui) {
        root.launchWhenAttached {
            wishSource.postWish(BouncerAction.Back)
        }
        // Example: a title "Add" gives "Add. " followed by the item description string and a
        // closing period.
        root.contentDescription =
            "${title.text}. ${ui.ctx.resources.getString(R.string.passport_recyclerview_item_description)}."
    }
}
