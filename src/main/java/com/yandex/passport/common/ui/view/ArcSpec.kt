/*
 * Describes one ring of arcs: its size as a ratio of the view, spin direction, reusable bounds and
 * start/sweep angle pairs.
 */
package com.yandex.passport.common.ui.view

import android.graphics.RectF

internal class ArcSpec(
    val ratio: Float,
    val rotation: Int = +1,
    val bounds: RectF = RectF(),
    val spec: List<Pair<Float, Float>>
)
