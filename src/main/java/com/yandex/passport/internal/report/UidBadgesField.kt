/*
 * Report parameter keyed "uid_" plus the uid, whose value is formatList applied to the badges.
 */
package com.yandex.passport.internal.report

internal class UidBadgesField(uid: String, badges: List<String>) : ReportParam {
    override val name = "uid_$uid"
    override val value = formatList(badges)
}
