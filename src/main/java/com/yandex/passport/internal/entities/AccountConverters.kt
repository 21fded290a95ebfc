/*
 * Converts a public API account filter to the internal AccountFilter.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.AccountFilter as ApiAccountFilter

fun ApiAccountFilter.toPassportUid(): AccountFilter = AccountFilter.fromApi(this)
