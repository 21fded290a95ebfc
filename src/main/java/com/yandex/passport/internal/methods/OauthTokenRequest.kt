/*
 * A MethodRequest that pairs OauthTokenMethod with the rawJson string passed in.
 */
package com.yandex.passport.internal.methods

class OauthTokenRequest(rawJson: String) :
    MethodRequest<String>(OauthTokenMethod, rawJson)
