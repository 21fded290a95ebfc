/*
 * Request carrying a non-null OAuth token under OauthTokenKey.
 */
package com.yandex.passport.internal.methods

internal class SetOauthTokenMethod(oauthToken: String) : MethodRequest<String>(OauthTokenKey, oauthToken)
