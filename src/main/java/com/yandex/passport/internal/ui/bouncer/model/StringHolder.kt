/*
 * Mutable holder for a single optional string, initially null.
 */
package com.yandex.passport.internal.ui.bouncer.model

internal class StringHolder {
    var value: String? = null
}
