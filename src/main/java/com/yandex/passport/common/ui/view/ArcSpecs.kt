/*
 * Start and sweep angle pairs, in degrees, for the three rings of arcs.
 */
package com.yandex.passport.common.ui.view

internal val firstArcSpecs = listOf(
    -120F to 330F
)

internal val secondArcSpecs = listOf(
    -60F to 120F,
    78F to 204F
)

internal val thirdArcSpecs = listOf(
    0F to 255F,
    -90F to 75F
)
