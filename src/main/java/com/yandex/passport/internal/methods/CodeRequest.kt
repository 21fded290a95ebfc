/*
 * Pairs an AuthCode value with PassportCodeMethod in one MethodRequest.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AuthCode

class CodeRequest(code: AuthCode) : MethodRequest<AuthCode>(PassportCodeMethod, code)
