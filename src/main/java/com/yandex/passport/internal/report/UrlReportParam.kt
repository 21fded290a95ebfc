/*
 * Report parameter "url". Callers pass a Uri, which the public constructor converts with
 * CommonUrl.fromUri; its urlString becomes the value.
 */
package com.yandex.passport.internal.report

import android.net.Uri
import com.yandex.passport.common.url.CommonUrl

class UrlReportParam private constructor(
    url: CommonUrl
) : ReportParam {
    constructor(uri: Uri) : this(CommonUrl.fromUri(uri))

    override val name: String = "url"
    override val value: String = url.urlString
}
