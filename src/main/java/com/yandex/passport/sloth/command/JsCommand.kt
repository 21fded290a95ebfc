/*
 * Pairs a command method and its request id with method-specific decoded data of type D.
 */
package com.yandex.passport.sloth.command

data class JsCommand<D>(
    val method: CommandMethod,
    val requestId: String,
    val data: D,
)
