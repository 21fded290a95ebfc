/*
 * Places the avatar bitmap in the centre of a larger square canvas and, depending on the account
 * variant, overlays a small circular badge with an icon in the bottom-right corner. transform
 * allocates the canvas-sized bitmap and calls drawCentered. It then resolves the variant's icon
 * resource into a drawable and hands it to drawBadge, which paints a background-coloured disc and
 * draws the icon centred on it. Item.Plain resolves to no icon, so its result is just the centred
 * avatar with transparent surroundings. Equality and the cache key both depend on accountVariant,
 * so each variant caches separately.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.yandex.passport.R
import com.yandex.passport.common.resources.DrawableResource
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Item
import com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork
import dimensions.px
import views.getColorCompat
import coil.size.Size

internal class VariantIconTransformation(
    private val context: Context,
    private val accountVariant: Item
) : coil.transform.Transformation {

    /**
     * Badge diameter, converted to pixels; the disc radius is half of it.
     */
    private val sizePx = 24.px
    private val radius = sizePx / 2
    private val canvasSize = RoundaboutSizes.canvasSize()
    /**
     * The key embeds the variant's string form, so each variant gets its own cache entry.
     */
    override val cacheKey = VariantIconTransformation::class.java.name + "-" + accountVariant

    private fun drawCentered(target: Bitmap, input: Bitmap): Bitmap {
        val canvas = Canvas(target)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Centring offsets go negative when the input is larger than the canvas, which crops it.
        // With canvas 56 and input 48, the avatar is drawn at (4, 4).
        val x = (canvasSize - input.width) / 2f
        val y = (canvasSize - input.height) / 2f
        canvas.drawBitmap(input, x, y, paint)
        return target
    }

    private fun drawBadge(target: Bitmap, drawable: Drawable?) {
        // With no drawable, no badge or background disc is drawn.
        if (drawable == null) return

        val canvas = Canvas(target)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = getColorCompat(context, R.color.passport_roundabout_background)

        // The badge circle sits in the bottom-right corner of the canvas.
        val cx = canvasSize - radius
        val cy = canvasSize - radius
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), paint)

        // cy serves as both coordinates because cx and cy are equal on the square canvas.
        drawDrawableCentered(canvas, cy, drawable)
    }

    private fun drawDrawableCentered(canvas: Canvas, cy: Int, drawable: Drawable) {
        val halfWidth = drawable.intrinsicWidth / 2
        val halfHeight = drawable.intrinsicHeight / 2
        // Integer halving drops an odd pixel: an icon 15 px wide gets halfWidth 7 and bounds 14 px
        // wide.
        drawable.bounds = Rect(cy - halfWidth, cy - halfHeight, cy + halfWidth, cy + halfHeight)
        drawable.draw(canvas)
    }

    /**
     * The when is exhaustive over SocialNetwork, so adding a provider fails to compile until it
     * has an icon here.
     */
    private fun Item.Social.socialIconRes() = DrawableResource(
        when (provider) {
            SocialNetwork.FACEBOOK -> R.drawable.passport_social_roundabout_fb
            SocialNetwork.GOOGLE -> R.drawable.passport_social_roundabout_google
            SocialNetwork.MAILRU -> R.drawable.passport_social_roundabout_mail
            SocialNetwork.ODNOKLASSNIKI -> R.drawable.passport_social_roundabout_ok
            SocialNetwork.TWITTER -> R.drawable.passport_social_roundabout_twitter
            SocialNetwork.VKONTAKTE -> R.drawable.passport_social_roundabout_vk
            SocialNetwork.ESIA -> R.drawable.passport_social_roundabout_esia
        }
    )

    private fun childIconRes() = DrawableResource(R.drawable.passport_roundabout_child)

    /**
     * Plain has no badge, Basic gets the child icon, and Social gets its provider's icon.
     */
    private fun resolveIcon(): DrawableResource? = when (accountVariant) {
        Item.Plain -> null
        Item.Basic -> childIconRes()
        is Item.Social -> accountVariant.socialIconRes()
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, safeConfig(input))

        drawCentered(bitmap, input)
        drawBadge(bitmap, resolveIcon()?.get(context))

        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is VariantIconTransformation && accountVariant == other.accountVariant
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
