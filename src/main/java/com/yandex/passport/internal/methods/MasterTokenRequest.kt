/*
 * Pairs a master token string with the MasterTokenMethod key in one request.
 */
package com.yandex.passport.internal.methods

class MasterTokenRequest(masterTokenValue: String) : MethodRequest<String>(MasterTokenMethod, masterTokenValue)
