/*
 * Declares the master_token report scope with five children: token receipt started, succeeded and
 * failed, plus token dropped and token revoked. All five use MasterTokenEvent as their parent.
 */
package com.yandex.passport.internal.report

internal object MasterTokenEvent : ReportScope(value = "master_token") {
    object MasterTokenReceivedStartedEvent :
        ReportScope(MasterTokenEvent, "token_received_started")
    object MasterTokenDroppedEvent :
        ReportScope(MasterTokenEvent, "token_dropped")
    object MasterTokenRevokedEvent :
        ReportScope(MasterTokenEvent, "token_revoked")
    object MasterTokenReceivedSuccessEvent :
        ReportScope(MasterTokenEvent, "token_received_success")
    object MasterTokenReceivedErrorEvent :
        ReportScope(MasterTokenEvent, "token_received_error")
}
