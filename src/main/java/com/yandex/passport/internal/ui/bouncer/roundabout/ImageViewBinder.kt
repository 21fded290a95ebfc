/*
 * Binds a custom icon into an ImageView. ImageViewCreator builds the view once, when the binder is
 * constructed. getViewHolder always returns that same wrapper, and each bindData call replaces the
 * drawable on its root view.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.yandex.passport.api.ImageResource
import com.yandex.passport.common.resources.toDrawable
import factory.ComponentUi
import app.slab.CustomViewWrapper
import factory.ViewAddable
import factory.ViewBuilder
import factory.createView
import factory.wrapContext
import app.slab.BindableSlab

internal class ImageViewBinder(
    activity: Activity
) : BindableSlab<ImageView, CustomViewWrapper<ImageView>, ImageResource.CustomIcon>() {

    /**
     * Created eagerly from the activity, so the ImageView exists before any data is bound.
     */
    private val viewHolder: CustomViewWrapper<ImageView> = ImageViewCreator(activity)

    override suspend fun bindData(data: ImageResource.CustomIcon) {
        getViewHolder().root.setImageDrawable(data.icon.toDrawable())
    }

    override fun getViewHolder(): CustomViewWrapper<ImageView> = viewHolder

    private class ImageViewCreator(context: Context) : ComponentUi(context) {
        override fun ViewBuilder.createRootView(): View {
            // The typed function reference selects the createView overload that takes a Context
            // and two Int parameters.
            val createImageView: (Context, Int, Int) -> ImageView = ::createView
            val view = createImageView(wrapContext(ctx, 0), 0, 0)
            // Attach to the enclosing container when built inside one.
            if (this is ViewAddable) {
                addView(view)
            }
            return view
        }
    }
}
