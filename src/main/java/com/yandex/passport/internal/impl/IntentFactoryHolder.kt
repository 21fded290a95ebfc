/*
 * Wraps one PassportMarker passed in at construction and kept private.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.PassportMarker

class IntentFactoryHolder(
    private val intentFactory: PassportMarker
)
