/*
 * Declares the account-upgrade reporting scopes as a tree of singleton objects. The root is named
 * "account_upgrade", and each nested object passes its enclosing object as parent plus one name
 * segment. For example, the "request" leaf sits under "status", which sits under the root.
 */
package com.yandex.passport.internal.report

object AccountUpgradeReport : ReportScope(name = "account_upgrade") {
    /**
     * Status has two leaves, request and actualize. The root has four direct branches in all:
     * status, relevance_check, upgrade and finish_registration.
     */
    object AccountUpgradeStatus : ReportScope(AccountUpgradeReport, "status") {
        object AccountUpgradeStatusRequest : ReportScope(AccountUpgradeStatus, "request")
        object AccountUpgradeStatusActualize : ReportScope(AccountUpgradeStatus, "actualize")
    }

    object AccountUpgradeRelevanceCheck : ReportScope(AccountUpgradeReport, "relevance_check") {
        object AccountUpgradeRelevanceCheckNotRelevant : ReportScope(AccountUpgradeRelevanceCheck, "not_relevant")
        object AccountUpgradeRelevanceCheckRelevant : ReportScope(AccountUpgradeRelevanceCheck, "relevant")
    }

    /**
     * The upgrade branch holds three leaves. The finish_registration branch below it holds only a
     * skip leaf.
     */
    object AccountUpgradeUpgrade : ReportScope(AccountUpgradeReport, "upgrade") {
        object AccountUpgradeUpgradeInitedByHost : ReportScope(AccountUpgradeUpgrade, "inited_by_host")
        object AccountUpgradeUpgradeSkip : ReportScope(AccountUpgradeUpgrade, "skip")
        object AccountUpgradeUpgradeUrl : ReportScope(AccountUpgradeUpgrade, "url")
    }

    object AccountUpgradeFinishRegistration : ReportScope(AccountUpgradeReport, "finish_registration") {
        object AccountUpgradeFinishRegistrationSkip : ReportScope(AccountUpgradeFinishRegistration, "skip")
    }
}
