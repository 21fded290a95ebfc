/*
 * A MethodRequest that pairs UrlMethod with the Uri value passed in.
 */
package com.yandex.passport.internal.methods

import android.net.Uri

class UrlRequest(uri: Uri) :
    MethodRequest<Uri>(UrlMethod, uri)
