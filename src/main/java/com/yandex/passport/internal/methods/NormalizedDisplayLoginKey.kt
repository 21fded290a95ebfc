/*
 * Required string key "normalized_display_login", used by SetNormalizedDisplayLoginMethod.
 */
package com.yandex.passport.internal.methods

internal object NormalizedDisplayLoginKey : StringKey("normalized_display_login")
