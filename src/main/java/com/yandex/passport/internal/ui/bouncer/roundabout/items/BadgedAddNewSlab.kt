/*
 * Binds the add-new-account entry, a single view whose margins are set through setMargin with
 * 24dp. Tapping its title posts BouncerAction2.Back to the wish source. Its content description
 * joins the title text with the shared item description string.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.slab.BindableSlab
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import dimensions.dp
import factory.onClick
import ui.wrappers.setMargin

internal class BadgedAddNewSlab(
    activity: Activity,
    private val wishSource: BouncerWishSource,
) : BindableSlab<FrameLayout, AddNewAccountItem, ItemsSingleton>() {
    override val binding: AddNewAccountItem = AddNewAccountItem(activity)

    override fun FrameLayout.getItemMarginParams(): ViewGroup.MarginLayoutParams {
        return (layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )).apply {
            setMargin(24.dp)
        }
    }

    /**
     * The data argument is never read; every bind only reattaches the click listener and rebuilds
     * the description.
     */
    override suspend fun bindData(data: ItemsSingleton) {
        with(binding) {
            titleView.onClick {
                wishSource.postWish(BouncerAction2.Back)
            }
            val description = binding.ctx.resources.getString(R.string.passport_recyclerview_item_description)
            // Uses whatever text the title view already holds, since this method never sets it.
            titleView.contentDescription = "${titleView.text}. $description."
        }
    }
}
