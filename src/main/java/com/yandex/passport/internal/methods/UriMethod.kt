/*
 * A single Uri-typed method named "uri", with only the name argument passed.
 */
package com.yandex.passport.internal.methods

import android.net.Uri

object UriMethod : TypedMethod<Uri>("uri")
