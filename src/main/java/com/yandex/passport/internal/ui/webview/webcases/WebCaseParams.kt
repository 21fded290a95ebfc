/*
 * Holds the activity, client map, environment and extra Bundle that a web case reads, as
 * CancelWebCase's secondary constructor does.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.webview.WebViewActivity

data class WebCaseParams(
    val activity: WebViewActivity,
    val clientChooser: EnvironmentClientMap,
    val environment: Environment,
    val data: Bundle
)
