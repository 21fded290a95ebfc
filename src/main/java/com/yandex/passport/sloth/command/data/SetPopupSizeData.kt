/*
 * Serializable popup layout request with nullable mode, size and margin values whose snake_case
 * JSON keys map onto camelCase properties.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the animate key is missing, animate falls back to true.
 */
@Serializable
internal data class SetPopupSizeData(
    val mode: String?,
    @SerialName("corner_radius") val cornerRadius: Float?,
    @SerialName("horizontal_margins") val horizontalMargins: Float?,
    @SerialName("vertical_margins") val verticalMargins: Float?,
    val height: Float?,
    val animate: Boolean = true,
)
