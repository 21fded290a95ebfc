/*
 * Pairs a Cookie value with CookieMethod in one MethodRequest.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Cookie

class CookieRequest(cookie: Cookie) : MethodRequest<Cookie>(CookieMethod, cookie)
