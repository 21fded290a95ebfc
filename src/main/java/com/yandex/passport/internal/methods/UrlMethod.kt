/*
 * Declares a single shared TypedMethod instance for Uri values, built with "url"; UrlRequest pairs
 * it with a Uri.
 */
package com.yandex.passport.internal.methods

import android.net.Uri

object UrlMethod : TypedMethod<Uri>("url")
