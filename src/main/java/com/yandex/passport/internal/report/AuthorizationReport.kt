/*
 * Authorization reporting scopes. The "authorization" root has two branches, by_master_token and
 * by_password, and each has the same three leaves: started, success and error.
 */
package com.yandex.passport.internal.report

object AuthorizationReport : ReportScope(name = "authorization") {
    /**
     * Each leaf names this branch, not the root, as its parent, so the same leaf names under
     * by_password are separate scopes.
     */
    object AuthorizationByMasterToken : ReportScope(AuthorizationReport, "by_master_token") {
        object AuthorizationByMasterTokenStarted : ReportScope(AuthorizationByMasterToken, "started")
        object AuthorizationByMasterTokenSuccess : ReportScope(AuthorizationByMasterToken, "success")
        object AuthorizationByMasterTokenError : ReportScope(AuthorizationByMasterToken, "error")
    }

    object AuthorizationByPassword : ReportScope(AuthorizationReport, "by_password") {
        object AuthorizationByPasswordStarted : ReportScope(AuthorizationByPassword, "started")
        object AuthorizationByPasswordSuccess : ReportScope(AuthorizationByPassword, "success")
        object AuthorizationByPasswordError : ReportScope(AuthorizationByPassword, "error")
    }
}
