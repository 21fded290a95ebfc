/*
 * Request carrying a stash cell's string value. toStashCell maps it back and throws
 * IllegalStateException when no cell matches.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.stash.StashCell

internal class StashCellMethod(cellValue: String) : MethodRequest<String>(StashCellKey, cellValue) {
    fun toStashCell(): StashCell {
        return StashCell.findByValue(value) ?: error("no such cell $value")
    }
}
