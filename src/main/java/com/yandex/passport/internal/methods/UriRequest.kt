/*
 * Pairs an Android Uri with UriMethod in one MethodRequest.
 */
package com.yandex.passport.internal.methods

import android.net.Uri

class UriRequest(uri: Uri) : MethodRequest<Uri>(UriMethod, uri)
