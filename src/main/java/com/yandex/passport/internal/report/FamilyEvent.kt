/*
 * Declares a three-level report scope tree: family, its challenge child, and five children of
 * challenge for checking state, being shown, web finishing, an error, and a repeated check that
 * failed.
 */
package com.yandex.passport.internal.report

internal object FamilyEvent : ReportScope(value = "family") {
    object FamilyChallengeEvent : ReportScope(FamilyEvent, value = "challenge") {
        object FamilyChallengeCheckStateEvent :
            ReportScope(FamilyChallengeEvent, value = "check_state")
        object FamilyChallengeShownEvent :
            ReportScope(FamilyChallengeEvent, value = "shown")
        object FamilyChallengeWebFinishedEvent :
            ReportScope(FamilyChallengeEvent, value = "web_finished")
        object FamilyChallengeErrorEvent :
            ReportScope(FamilyChallengeEvent, value = "error")
        object FamilyChallengeCheckAgainFailedEvent :
            ReportScope(FamilyChallengeEvent, value = "check_again_failed")
    }
}
