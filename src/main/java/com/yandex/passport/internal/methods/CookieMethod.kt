/*
 * Declares a single shared TypedMethod instance for Cookie values, built with the string
 * "passport-cookie".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Cookie

object CookieMethod : TypedMethod<Cookie>("passport-cookie")
