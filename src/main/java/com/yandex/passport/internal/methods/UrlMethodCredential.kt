/*
 * Declares a single shared StringKey instance built with "url", the same string that UrlMethod is
 * built with.
 */
package com.yandex.passport.internal.methods

object UrlMethodCredential : StringKey("url")
