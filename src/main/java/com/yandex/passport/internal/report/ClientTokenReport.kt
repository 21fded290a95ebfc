/*
 * Client token reporting scopes: a token_received branch under "client_token", with a success leaf
 * and an error leaf.
 */
package com.yandex.passport.internal.report

object ClientTokenReport : ReportScope(name = "client_token") {
    object ClientTokenReceived : ReportScope(ClientTokenReport, "token_received") {
        object ClientTokenReceivedSuccess : ReportScope(ClientTokenReceived, "success")
        object ClientTokenReceivedError : ReportScope(ClientTokenReceived, "error")
    }
}
