/*
 * Holds one immutable snapshot of the bouncer screen; the defaults start it loading, idle and
 * unchecked, and data-class equality compares every field.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

internal data class BouncerState(
    val uiState: BouncerState2 = BouncerState2.Loading(false),
    val result: BouncerResult = BouncerResult.IdleResult,
    val loginProperties: LoginProperties? = null,
    val bouncerParameters: BouncerParameters? = null,
    val challengeState: BouncerCheckState = BouncerCheckState.UNKNOWN,
    val phoneNumber: String? = null
)
