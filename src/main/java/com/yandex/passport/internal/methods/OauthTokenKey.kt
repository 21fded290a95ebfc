/*
 * Required string key "oauth-token", used by SetOauthTokenMethod.
 */
package com.yandex.passport.internal.methods

internal object OauthTokenKey: StringKey("oauth-token")
