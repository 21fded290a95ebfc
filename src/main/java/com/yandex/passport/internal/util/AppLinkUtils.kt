/*
 * Exposes a link's "D" query parameter as a device id, null when absent.
 */
package com.yandex.passport.internal.util

import android.net.Uri

val Uri.deviceIdFromAppLink: String?
    get() = getQueryParameter("D")
