/*
 * A single AuthCode-typed method named "passport-code", with its second argument true.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AuthCode

object PassportCodeMethod : TypedMethod<AuthCode>("passport-code", true)
