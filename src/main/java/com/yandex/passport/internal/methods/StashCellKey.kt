/*
 * Required string key "stash-cell", holding a cell's string value.
 */
package com.yandex.passport.internal.methods

internal object StashCellKey: StringKey("stash-cell")
