/*
 * Reporting scopes for the safe bouncer under the "safe_bouncer" root, grouped into four branches:
 * activity, renderer, roundabout and fallback. Each leaf names its branch as parent.
 */
package com.yandex.passport.internal.report

object SafeBouncerReport : ReportScope(name = "safe_bouncer") {
    /**
     * The activity branch has four leaves: on_create, on_destroy, recreate and bind.
     */
    object SafeBouncerActivity : ReportScope(SafeBouncerReport, "activity") {
        object SafeBouncerActivityOnCreate : ReportScope(SafeBouncerActivity, "on_create")
        object SafeBouncerActivityOnDestroy : ReportScope(SafeBouncerActivity, "on_destroy")
        object SafeBouncerActivityRecreate : ReportScope(SafeBouncerActivity, "recreate")
        object SafeBouncerActivityBind : ReportScope(SafeBouncerActivity, "bind")
    }

    object SafeBouncerRenderer : ReportScope(SafeBouncerReport, "renderer") {
        object SafeBouncerRendererRender : ReportScope(SafeBouncerRenderer, "render")
    }

    /**
     * The roundabout branch also has a bind leaf. It is a separate scope from the activity one
     * because its parent differs.
     */
    object SafeBouncerRoundabout : ReportScope(SafeBouncerReport, "roundabout") {
        object SafeBouncerRoundaboutShow : ReportScope(SafeBouncerRoundabout, "show")
        object SafeBouncerRoundaboutHide : ReportScope(SafeBouncerRoundabout, "hide")
        object SafeBouncerRoundaboutBind : ReportScope(SafeBouncerRoundabout, "bind")
    }

    /**
     * Fallback records the launch and the result as separate leaves.
     */
    object SafeBouncerFallback : ReportScope(SafeBouncerReport, "fallback") {
        object SafeBouncerFallbackLaunch : ReportScope(SafeBouncerFallback, "launch")
        object SafeBouncerFallbackResult : ReportScope(SafeBouncerFallback, "result")
    }
}
