/*
 * Shorthand extension that forwards to getWebAmUrl on any UrlProvider.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment

fun UrlProvider.webAmUrl(environment: Environment): CommonUrl = getWebAmUrl(environment)
