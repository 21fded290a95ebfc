/*
 * Coil image target that writes loaded drawables into a Chip's icon slot; two targets are equal,
 * and hash alike, whenever they wrap the same Chip.
 */
package com.yandex.passport.internal.utils

import android.graphics.drawable.Drawable
import coil.target.GenericViewTarget
import com.google.android.material.chip.Chip

internal class ChipIconTarget(private val chip: Chip) : GenericViewTarget<Chip>() {
    override val view: Chip get() = chip
    override var drawable: Drawable?
        get() = view.chipIcon
        set(value) { view.chipIcon = value }

    override fun equals(other: Any?) =
        this === other || other is ChipIconTarget && view == other.view

    override fun hashCode() = view.hashCode()
}
