/*
 * Badge reporting scopes: nine flat leaves directly under "badges". Config loading and cache
 * updating each have paired success and error leaves. Reading the cache has only an error leaf,
 * plus a separate cache_corrupted leaf.
 */
package com.yandex.passport.internal.report

object BadgesReport : ReportScope(name = "badges") {
    object BadgesAllowUpdateCache : ReportScope(BadgesReport, "allow_update_cache")
    object BadgesShowBadges : ReportScope(BadgesReport, "show_badges")
    object BadgesClickAccount : ReportScope(BadgesReport, "click_account")
    object BadgesLoadConfigSuccess : ReportScope(BadgesReport, "load_config_success")
    object BadgesLoadConfigError : ReportScope(BadgesReport, "load_config_error")
    object BadgesCacheUpdateSuccess : ReportScope(BadgesReport, "cache_update_success")
    object BadgesCacheUpdateError : ReportScope(BadgesReport, "cache_update_error")
    object BadgesGetCacheError : ReportScope(BadgesReport, "get_cache_error")
    object BadgesCacheCorrupted : ReportScope(BadgesReport, "cache_corrupted")
}
