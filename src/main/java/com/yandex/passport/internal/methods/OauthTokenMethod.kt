/*
 * Declares a single shared StringKey instance built with "oauth-token"; OauthTokenRequest pairs it
 * with a string.
 */
package com.yandex.passport.internal.methods

object OauthTokenMethod : StringKey("oauth-token")
