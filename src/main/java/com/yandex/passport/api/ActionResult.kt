/*
 * Models an action outcome as nothing, a URL with its purpose, an item with optional params, or a
 * throwable.
 */
package com.yandex.passport.api

interface ActionResult {

    object Empty: ActionResult
    data class SuccessUrl(val url: String, val purpose: String): ActionResult
    data class SuccessItem(val item: String, val params: String?): ActionResult
    data class FailedWithException(val throwable: Throwable): ActionResult
}
